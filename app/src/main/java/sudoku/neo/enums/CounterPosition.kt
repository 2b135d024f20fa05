/*
 * Names eight placement slots for a counter, with no middle-center slot.
 */
package sudoku.neo.enums

enum class CounterPosition {
    TopLeft,
    TopCenter,
    TopRight,
    MiddleLeft,
    MiddleRight,
    BottomLeft,
    BottomCenter,
    BottomRight
}
