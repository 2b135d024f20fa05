/*
 * Button subclass styled at construction with the full_button drawable and white text;
 * MainActivity builds it through customView.
 */
package sudoku.neo.ui.views

import android.content.Context
import android.graphics.Color
import android.widget.Button
import sudoku.neo.R

/**
 * The filled button: white text on a coloured background.
 */
class FullButton(context: Context) : Button(context) {
    init {
        setBackgroundResource(R.drawable.full_button)
        setTextColor(Color.WHITE)
    }
}
