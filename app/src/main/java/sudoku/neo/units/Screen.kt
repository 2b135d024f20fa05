/*
 * Returns the display's shorter side, read from display metrics rather than the view's measured
 * size.
 */
package sudoku.neo.units

import android.view.View

/**
 * The smaller side of the screen in pixels.
 */
fun minScreenSize(view: View): Int {
    val metrics = view.resources.displayMetrics
    return minOf(metrics.widthPixels, metrics.heightPixels)
}
