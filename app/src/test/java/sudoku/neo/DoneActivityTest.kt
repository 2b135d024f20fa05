/*
 * Robolectric tests of the finish screen: each creates a level, sets its playing time, completes
 * it and then builds DoneActivity, checking the texts and the interstitial that the screen shows
 * and where its two buttons lead. The first test feeds the New game intent back into MainActivity
 * to prove that a different level follows. The last one checks getDifficultyLevelName on enum
 * values and on other strings.
 */
package sudoku.neo

import android.os.Looper
import android.widget.TextView
import com.google.android.gms.ads.FullScreenContentCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sudoku.neo.enums.DifficultyLevel
import sudoku.neo.ui.activities.DoneActivity
import sudoku.neo.ui.activities.MainActivity
import sudoku.neo.units.getDifficultyLevelName
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DoneActivityTest {
    /**
     * Order matters: the level must be created, timed and completed before setup() runs
     * DoneActivity's creation, which reads the finished level.
     */
    private fun finish(time: Long): DoneActivity {
        App.gridRepo.createNewLevel(DifficultyLevel.Medium)
        App.gridRepo.setTime(time)
        App.gridRepo.complete()
        return Robolectric.buildActivity(DoneActivity::class.java).setup().get()
    }

    private fun tap(activity: DoneActivity, text: String) {
        Launch.viewWithText(activity.window.decorView, text).performClick()
        // The click handler runs later on the main looper, so the looper is advanced 500 ms before
        // results are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun doneScreenShowsTheLevelAndItsAdAndNewGameBeginsALevel() {
        // Loading first puts an ad in App.mInterstitialAd, so the callback can be attached before
        // DoneActivity shows the ad.
        App.instance.adLoad()
        var shown = false
        App.mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                shown = true
            }
        }
        val activity = finish(125)
        // Read before New game is tapped, so its id can be compared with the level that
        // MainActivity creates afterwards.
        val level = App.gridRepo.getCurrentLevel()
        assertTrue(shown)
        val texts = Launch.texts(activity.window.decorView)
        // 125 s splits into 2 minutes and 5 seconds, giving 2 min 5 s; Medium is the English name
        // of the difficulty.
        assertTrue(texts.containsAll(listOf("Solved!", "Medium", "2 min 5 s")))

        tap(activity, "New game")
        val buttons = listOf("New game", "Menu").map { Launch.viewWithText(activity.window.decorView, it) }
        // A single tap leaves both buttons disabled, New game and Menu alike.
        assertTrue(buttons.none { it.isEnabled })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("newGame", false))

        // Building MainActivity with that intent runs the newGame branch of its onCreate.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(App.gridRepo.accessibleLevel())
        assertFalse(App.gridRepo.getCurrentLevel().id == level.id)
    }

    @Test
    fun underAMinuteShowsSecondsAndMenuOpensTheStartWithoutANewGame() {
        val activity = finish(42)
        // 42 s is under a minute, so no minute part appears.
        assertTrue(Launch.texts(activity.window.decorView).contains("42 s"))

        tap(activity, "Menu")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Menu sends no extra at all, so MainActivity's default of false applies.
        assertFalse(intent.hasExtra("newGame"))
    }

    @Test
    fun difficultyNamesForTheEnumItsNamesSharedAndAnyOtherString() {
        val app = RuntimeEnvironment.getApplication()
        // An enum value and its name string must give the same display name.
        DifficultyLevel.values().forEach {
            assertEquals(app.getDifficultyLevelName(it), app.getDifficultyLevelName(it.name))
        }
        assertEquals("Pro", app.getDifficultyLevelName(DifficultyLevel.Pro))
        // A string that names no enum value comes back unchanged, from a View receiver as well as
        // from a Context.
        assertEquals("Shared", TextView(app).getDifficultyLevelName("Shared"))
        assertEquals("Custom", app.getDifficultyLevelName("Custom"))
    }
}
