/*
 * Helpers shared by the tests: launch takes the launcher activity from the manifest's launch
 * intent and runs it through setup, while viewWithText and texts search a view tree, so that tests
 * can click and read screens by their visible text.
 */
package sudoku.neo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: Robolectric, standing in for Android, creates App from the manifest and opens the
 * launcher activity as the host would, then the texts that the screen shows are printed. The
 * README's start command runs it; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val activity = launch()
        println("${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
    }

    companion object {
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // getLaunchIntentForPackage returns the manifest's MAIN/LAUNCHER activity; !! fails
            // the run when none is declared.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start and resume, so the content view exists on return.
            return Robolectric.buildActivity(activityClass, intent).setup().get()
        }

        /**
         * findViewsWithText matches a substring, ignoring case, so the first match in tree order
         * wins; first() throws when nothing matches.
         */
        fun viewWithText(root: View, text: String): View =
            ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

        /**
         * The texts of the TextViews (buttons too) under view, in layout order.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
