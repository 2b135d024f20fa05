/*
 * Robolectric tests of the sharing helpers on the launcher activity: shareGrid and sendMail must
 * each start a chooser that wraps the real intent, and openStore opens the market link, or the web
 * store page once a browser is registered and activity checks are on.
 */
package sudoku.neo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sudoku.neo.units.openStore
import sudoku.neo.units.sendMail
import sudoku.neo.units.shareGrid
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SendTest {
    /**
     * Unwraps a chooser: it asserts that the action is ACTION_CHOOSER and returns the intent held
     * in EXTRA_INTENT, failing when there is none.
     */
    private fun chosen(intent: Intent): Intent {
        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun shareGridOffersALinkThatCarriesTheGrid() {
        val activity = Launch.launch()
        val grid = "0123456789abcdefg?/+"
        activity.shareGrid(grid)
        val link = chosen(shadowOf(activity).nextStartedActivity).getStringExtra(Intent.EXTRA_TEXT)!!
        val path = link.removePrefix("http://share.example/")
        // java.util's URL decoder rejects + and / but does not need padding, so it accepts only
        // URL-safe output like MyBaseCoder's.
        assertEquals(grid, String(Base64.getUrlDecoder().decode(path)))
        // The path must be the whole last segment, so it holds no / and nothing that Uri.parse
        // would split off as a query or fragment.
        assertEquals(Uri.parse(link).lastPathSegment, path)
    }

    @Test
    fun bugReportOffersAMailWithItsSubject() {
        val activity = Launch.launch()
        activity.sendMail()
        val mail = chosen(shadowOf(activity).nextStartedActivity)
        // ACTION_SENDTO with a mailto URI is the form that mail apps answer.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@mail.example", mail.dataString)
        assertEquals("Bug report", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    @Suppress("DEPRECATION")
    fun storeOpensTheMarketLinkOrTheWebPageWhenNoAppTakesIt() {
        val activity = Launch.launch()
        activity.openStore("sudoku.neo")
        // Robolectric does not check by default that an activity exists, so the market intent
        // starts unresolved.
        assertEquals("market://details?id=sudoku.neo", shadowOf(activity).nextStartedActivity.dataString)

        val web = "https://play.google.com/store/apps/details?id=sudoku.neo"
        // A ResolveInfo for some browser lets the web intent pass the check that follows.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        // With checkActivities on, the market intent finds no handler, and the start that the
        // assertion then sees is the web page.
        shadowOf(activity.application).checkActivities(true)
        activity.openStore("sudoku.neo")
        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }
}
