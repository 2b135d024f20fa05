/*
 * Robolectric tests of HelpDialog.Builder: a dialog with a title, a message and both buttons shows
 * all four texts, keeps setCancelable(false), and on a positive tap runs its callback and closes;
 * a builder with nothing set still shows four texts.
 */
package sudoku.neo

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sudoku.neo.ui.dialogs.HelpDialog

@RunWith(RobolectricTestRunner::class)
class HelpDialogTest {
    @Test
    fun dialogShowsEveryPartAndAButtonRunsItsCallbackThenDismisses() {
        var positive = false
        // The launcher activity from Launch.launch hosts the dialog.
        HelpDialog.Builder(Launch.launch())
            .setTitle("Hint")
            .setMessage("Fill the row")
            .setPositive("Yes") { positive = true }
            .setNegative(R.string.menu)
            .setCancelable(false)
            .show()
        val dialog = ShadowDialog.getLatestDialog()
        // Searching from android.R.id.content reads only the dialog's own views.
        val content = dialog.findViewById<View>(android.R.id.content)!!
        val texts = Launch.texts(content)
        assertTrue(texts.containsAll(listOf("Hint", "Fill the row", "Yes", "Menu")))
        assertFalse(shadowOf(dialog).isCancelable)

        Launch.viewWithText(content, "Yes").performClick()
        // Idling runs whatever the click posted to the main looper before the callback and the
        // dismissal are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(positive)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dialogWithoutTitleMessageOrButtonsShowsOnlyThePurchaseBlock() {
        HelpDialog.Builder(Launch.launch()).show()
        val content = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content)!!
        // Four TextViews, buttons included, remain when no part is set.
        assertEquals(4, Launch.texts(content).size)
    }
}
