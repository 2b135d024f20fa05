/*
 * Button subclass that styles itself at construction with the blanc_button drawable and textColor;
 * its single Context constructor is what customView calls.
 */
package sudoku.neo.ui.views

import android.content.Context
import android.widget.Button
import androidx.core.content.ContextCompat
import sudoku.neo.R

/**
 * The plain button: dark text on a light background.
 */
class BlancButton(context: Context) : Button(context) {
    init {
        setBackgroundResource(R.drawable.blanc_button)
        setTextColor(ContextCompat.getColor(context, R.color.textColor))
    }
}
