/*
 * Robolectric tests of App.gridRepo and GridBuilder: a new level becomes the current one with the
 * right number of clues; built 16×16 grids hold a full solution with every clue kept; snapshots
 * made by putCurrentCells can be undone one at a time or all at once; and completing a level keeps
 * its time and closes it.
 */
package sudoku.neo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sudoku.neo.enums.DifficultyLevel
import sudoku.neo.models.Cell
import sudoku.neo.units.GridBuilder

@RunWith(RobolectricTestRunner::class)
class GridRepoTest {
    /**
     * Clues are the static cells.
     */
    private fun clues(cells: List<Cell>) = cells.count { it.isStatic }

    @Test
    fun newLevelIsStoredAsTheCurrentOne() {
        val level = App.gridRepo.createNewLevel(DifficultyLevel.Medium)
        assertEquals("Medium", level.difficulty)
        val cells = App.gridRepo.getCurrentCells()
        // 256 = 16 × 16 cells.
        assertEquals(256, cells.size)
        // grid is every cell's value as decimal text, joined with no separator, with empty cells
        // as 0.
        assertEquals(level.grid, cells.joinToString("") { it.value.toString() })
        // A new Medium level holds exactly DifficultyLevel.Medium.count clues.
        assertEquals(DifficultyLevel.Medium.count, clues(cells))
    }

    @Test
    fun builtGridIsAValidSolutionWithItsCluesKept() {
        // round % size walks through the difficulties in turn, so each is built several times.
        repeat(40) { round ->
            val difficulty = DifficultyLevel.values()[round % DifficultyLevel.values().size]
            val grid = GridBuilder(difficulty).getNewGrid()
            // For each i there are three groups: row i, column i and box i, whose rows start at i
            // / 4 * 4 and whose columns start at i % 4 * 4; for example, i = 5 gives rows 4–7 and
            // columns 4–7.
            val groups = (0 until 16).flatMap { i ->
                listOf(
                    grid[i],
                    grid.map { it[i] },
                    (0 until 16).map { j -> grid[i / 4 * 4 + j / 4][i % 4 * 4 + j % 4] }
                )
            }
            // Every row, column and box must hold each of 1..16 once, judged on baseValue, the
            // solution.
            groups.forEach { group -> assertEquals((1..16).toSet(), group.map { it.baseValue }.toSet()) }
            val cells = grid.flatten()
            cells.forEach {
                // A shown value is either empty or the solution, and exactly the shown cells are
                // static.
                assertTrue(it.value == 0 || it.value == it.baseValue)
                assertEquals(it.value != 0, it.isStatic)
            }
            // Clues may fall short of count but not below count rounded down to a multiple of 4;
            // count 50 allows 48 to 50.
            assertTrue(clues(cells) in difficulty.count / 4 * 4..difficulty.count)
        }
    }

    @Test
    fun undoFallsBackSnapshotBySnapshotAndRemoveHistoryReturnsToTheStart() {
        val repo = App.gridRepo
        repo.createNewLevel()
        val start = repo.getCurrentCells()
        // first fills every cell with its solution, and second then empties every cell, so the
        // snapshots differ.
        val first = start.map { it.copy(value = it.baseValue) }
        val second = first.map { it.copy(value = 0) }
        repo.putCurrentCells(first)
        repo.putCurrentCells(second)
        assertEquals(second, repo.getCurrentCells())

        // Each removeLastHistory drops one snapshot, so the cells step back once; after both, the
        // cells from creation return.
        repo.removeLastHistory()
        assertEquals(first, repo.getCurrentCells())
        repo.removeLastHistory()
        assertEquals(start, repo.getCurrentCells())

        repo.putCurrentCells(first)
        repo.putCurrentCells(second)
        // removeHistory drops every snapshot at once.
        repo.removeHistory()
        assertEquals(start, repo.getCurrentCells())
    }

    @Test
    fun finishingKeepsTheTimeAndClosesTheLevel() {
        val repo = App.gridRepo
        assertFalse(repo.accessibleLevel())
        val level = repo.createNewLevel()
        assertTrue(repo.accessibleLevel())
        // isCurrentLevel ignores id but not grid: a copy with id 0 still matches, while one with
        // another grid does not.
        assertTrue(repo.isCurrentLevel(level.copy(id = 0)))
        assertFalse(repo.isCurrentLevel(level.copy(grid = "0")))

        repo.setTime(125)
        repo.complete()
        // The time survives complete(), while the level is no longer accessible until another is
        // created.
        assertEquals(125, repo.getTime())
        assertFalse(repo.accessibleLevel())
        repo.createNewLevel()
        assertTrue(repo.accessibleLevel())
    }
}
