/*
 * Screen orientation choices: follow the device, or fix landscape or portrait.
 */
package sudoku.neo.enums

enum class OrientationDevice {
    Auto,
    Landscape,
    Portrait
}
