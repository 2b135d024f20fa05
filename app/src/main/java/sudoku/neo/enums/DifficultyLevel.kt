/*
 * Difficulty levels, each with a count falling by 15 from 130 to 70.
 */
package sudoku.neo.enums

enum class DifficultyLevel(val count: Int) {
    Simplest(130),
    Easy(115),
    Medium(100),
    Hard(85),
    Pro(70)
}
