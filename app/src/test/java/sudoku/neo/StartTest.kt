/*
 * Robolectric tests of the start: the launcher is MainActivity, in English, with no level until
 * New game is tapped; a stored language reaches the app context and new screens, while an unknown
 * code reads as English; and the start loads an interstitial that carries the app's shared
 * callback, while a failed load leaves no ad.
 */
package sudoku.neo

import android.os.Looper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sudoku.neo.enums.Language
import sudoku.neo.ui.activities.MainActivity
import sudoku.neo.units.LocaleManager

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startOpensTheLauncherWithNoLevelAndItsButtonBeginsOne() {
        val activity = Launch.launch()
        assertTrue(activity is MainActivity)
        // With no language stored, LocaleManager reports English.
        assertEquals(Language.En, LocaleManager.getLanguage())
        assertFalse(App.gridRepo.accessibleLevel())

        Launch.viewWithText(activity.window.decorView, "New game").performClick()
        // The handler is a coroutine on the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.gridRepo.accessibleLevel())
    }

    @Test
    fun storedLanguageReachesEveryScreenAndAnUnknownCodeGivesEnglish() {
        val app = RuntimeEnvironment.getApplication()
        // setNewLocale stores the choice and returns a context set to German, which getLanguage
        // then reads back.
        val german = LocaleManager.setNewLocale(app, Language.De)
        assertEquals("de", german.resources.configuration.locales[0].language)
        assertEquals(Language.De, LocaleManager.getLanguage())
        // A new activity gets German through ParentActivity's attachBaseContext.
        assertEquals("de", Launch.launch().resources.configuration.locales[0].language)

        // Writing the key directly bypasses setNewLocale, and a code that no Language matches
        // gives English.
        App.pref.put("localePrefKey", "xx")
        assertEquals(Language.En, LocaleManager.getLanguage())
    }

    @Test
    fun startLoadsAnInterstitialWithTheSharedCallbackAndAFailedLoadClearsIt() {
        Launch.launch()
        // Each loaded ad must carry the same callback object, not merely an equal one.
        assertSame(App.instance.getFullScreenCallback(), App.mInterstitialAd!!.fullScreenContentCallback)

        // Only the next load fails, so the ad from the earlier start must be gone afterwards.
        InterstitialAd.nextLoadError = LoadAdError()
        App.instance.adLoad()
        assertNull(App.mInterstitialAd)
    }
}
