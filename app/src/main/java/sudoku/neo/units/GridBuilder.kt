/*
 * Builds a random 16×16 puzzle with 4×4 boxes for a given DifficultyLevel. getNewGrid takes a
 * fixed solved grid and scrambles it by permuting row bands, rows within bands, column stacks and
 * columns, with optional transposes and flips. It then copies the scrambled grid and blanks cells
 * of the copy in one of four symmetric patterns. Each Cell keeps the solved digit as baseValue and
 * the puzzle digit as value, with 0 meaning empty and nonzero cells marked static. Only
 * level.count is read from the level, as the number of givens to keep.
 */
package sudoku.neo.units

import sudoku.neo.enums.DifficultyLevel
import sudoku.neo.models.Cell
import kotlin.random.Random

class GridBuilder(private val level: DifficultyLevel) {

    fun getNewGrid(): MutableList<MutableList<Cell>> {
        val gridValues = shufflingGridValues(createGridValues())
        val puzzleValues = getCopyGridValues(gridValues)
        // nextInt(100) gives 0..99, which holds 25 values of each residue, so each of the four
        // blanking patterns is picked with equal chance.
        when (Random.nextInt(100) % 4) {
            0 -> weedOutValues(puzzleValues)
            1 -> weedOutValuesPointSymmetric(puzzleValues)
            2 -> weedOutValuesMirroredBothWays(puzzleValues)
            else -> weedOutValuesMirroredLeftRight(puzzleValues)
        }
        // Reads gridValues[it][index] into grid[index][it], so the result is the transpose of the
        // value lists; transposing keeps a valid solution valid.
        val grid = MutableList(gridValues.size) { index ->
            val subGrid = gridValues[index]
            MutableList(subGrid.size) {
                val cell = Cell()
                val baseValue = gridValues[it][index]
                val value = puzzleValues[it][index]
                cell.value = value
                cell.baseValue = baseValue
                cell.isStatic = value != 0
                return@MutableList cell
            }
        }
        // Reversing the rows and then each row moves value and baseValue together, so the solution
        // stays consistent and the symmetric blank patterns stay symmetric.
        if (Random.nextBoolean()) {
            grid.reverse()
        }
        if (Random.nextBoolean()) {
            grid.forEach {
                it.reverse()
            }
        }
        return grid
    }

    /**
     * Each row is the one above shifted by four, with a shift of one between bands of four rows,
     * which gives a solved grid where every row, column and 4×4 box holds 1..16 once.
     */
    private fun createGridValues(): MutableList<MutableList<Int>> {
        return mutableListOf(
                mutableListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16),
                mutableListOf(5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 1, 2, 3, 4),
                mutableListOf(9, 10, 11, 12, 13, 14, 15, 16, 1, 2, 3, 4, 5, 6, 7, 8),
                mutableListOf(13, 14, 15, 16, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12),

                mutableListOf(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 1),
                mutableListOf(6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 1, 2, 3, 4, 5),
                mutableListOf(10, 11, 12, 13, 14, 15, 16, 1, 2, 3, 4, 5, 6, 7, 8, 9),
                mutableListOf(14, 15, 16, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13),

                mutableListOf(3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 1, 2),
                mutableListOf(7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 1, 2, 3, 4, 5, 6),
                mutableListOf(11, 12, 13, 14, 15, 16, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                mutableListOf(15, 16, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14),

                mutableListOf(4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 1, 2, 3),
                mutableListOf(8, 9, 10, 11, 12, 13, 14, 15, 16, 1, 2, 3, 4, 5, 6, 7),
                mutableListOf(12, 13, 14, 15, 16, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11),
                mutableListOf(16, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15))
    }

    private fun shufflingGridValues(gridValues: MutableList<MutableList<Int>>): MutableList<MutableList<Int>> {
        var gridValues = gridValues

        if (Random.nextBoolean()) {
            gridValues.reverse()
        }

        // Rows are read from this copy because rows of gridValues are overwritten while others are
        // still to be read.
        var duplicateRows = getCopyGridValues(gridValues)
        // row levels
        for ((index, j) in createShufflingList(4).withIndex()) {
            val innerOrder = createShufflingList(4)
            (0..3).forEach {
                // Source band index goes to destination band j, with its four rows in a random
                // order; e.g. j = 2 and innerOrder = [3, 0, 1, 2] puts source row index*4+3 at row
                // 8.
                gridValues[j * 4 + it] = duplicateRows[index * 4 + innerOrder[it]]
            }
        }

        // Transposing lets the same band shuffle act on columns; the later transpose back happens
        // only half the time, and either orientation is a valid grid.
        gridValues = getTransposedGridValues(gridValues)
        if (Random.nextBoolean()) {
            gridValues.reverse()
        }

        duplicateRows = getCopyGridValues(gridValues)
        // columns level
        for ((index, value) in createShufflingList(4).withIndex()) {
            val innerOrder = createShufflingList(4)
            (0..3).forEach {
                gridValues[value * 4 + it] = duplicateRows[index * 4 + innerOrder[it]]
            }
        }
        if (!Random.nextBoolean()) {
            gridValues = getTransposedGridValues(gridValues)
        }

        return gridValues
    }

    private fun createShufflingList(size: Int): MutableList<Int> {
        val list = ArrayList<Int>()
        for (i in 0 until size) {
            list.add(i)
        }
        list.shuffle()
        return list
    }

    /**
     * New outer and inner lists are built, so zeroing the puzzle copy leaves the solution lists
     * untouched.
     */
    private fun getCopyGridValues(grid: MutableList<MutableList<Int>>): MutableList<MutableList<Int>> {
        return grid.map { row ->
            row.map {
                it
            }.toMutableList()
        }.toMutableList()
    }

    /**
     * Assumes a square grid: result[o][i] = grid[i][o].
     */
    private fun getTransposedGridValues(grid: MutableList<MutableList<Int>>): MutableList<MutableList<Int>> {
        return grid.mapIndexed { outerIndex, row ->
            row.mapIndexed { index, _ ->
                grid[index][outerIndex]
            }.toMutableList()
        }.toMutableList()
    }

    /**
     * Picks 256 - level.count distinct cells to clear, leaving level.count givens; level.count
     * must lie in 0..256 or subList throws.
     */
    private fun weedOutValues(gridValues: MutableList<MutableList<Int>>) {
        for (index in createShufflingList(256).subList(0, 256 - level.count)) {
            gridValues[index / 16][index % 16] = 0
        }
    }

    /**
     * The 128 indices cover rows 0..7, and each cleared cell (r, c) also clears (15 - r, 15 - c),
     * so 2 × (level.count / 2) givens remain, one fewer than level.count when it is odd.
     */
    private fun weedOutValuesPointSymmetric(gridValues: MutableList<MutableList<Int>>) {
        for (index in createShufflingList(128).subList(0, 128 - level.count / 2)) {
            gridValues[index / 16][index % 16] = 0
            gridValues[15 - index / 16][15 - index % 16] = 0
        }
    }

    /**
     * Indices cover the top-left 8×8 quarter, and each choice clears its mirror images in all four
     * quarters, leaving 4 × (level.count / 4) givens; e.g. a count of 90 keeps 88.
     */
    private fun weedOutValuesMirroredBothWays(gridValues: MutableList<MutableList<Int>>) {
        for (index in createShufflingList(64).subList(0, 64 - level.count / 4)) {
            gridValues[index / 8][index % 8] = 0
            gridValues[15 - index / 8][index % 8] = 0
            gridValues[index / 8][15 - index % 8] = 0
            gridValues[15 - index / 8][15 - index % 8] = 0
        }
    }

    /**
     * Here index % 16 is the row and index / 16 the column 0..7, so each cell is cleared together
     * with its left-right mirror at column 15 - c.
     */
    private fun weedOutValuesMirroredLeftRight(gridValues: MutableList<MutableList<Int>>) {
        for (index in createShufflingList(128).subList(0, 128 - level.count / 2)) {
            gridValues[index % 16][index / 16] = 0
            gridValues[index % 16][15 - index / 16] = 0
        }
    }
}
