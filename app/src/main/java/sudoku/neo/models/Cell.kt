package sudoku.neo.models

/**
 * value is what the grid shows (0 when empty), baseValue the solution; static cells are clues.
 */
data class Cell(
    var value: Int = 0,
    var baseValue: Int = 0,
    var isStatic: Boolean = false
)
