/*
 * Kinds of in-game action button, one constant per button.
 */
package sudoku.neo.enums

enum class TypeButton {
    Back,
    Restart,
    Draft,
    Clear,
    Help,
    Share
}
