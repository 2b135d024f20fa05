/*
 * Shows the finished-puzzle screen: a title, the current level's difficulty and elapsed time read
 * from App.gridRepo, and two buttons that both lead back to MainActivity. onCreate builds the
 * whole view tree with the Anko DSL and stores four views in lateinit fields. onResume animates
 * those four views onto the screen, and exitAnim plays the reverse motion. goMenu and goNewGame
 * run exitAnim, then start MainActivity after a 500 ms delay that matches the animation length;
 * the new-game path adds one extra. Any interstitial ad already held by App is shown once, on
 * creation.
 */
package sudoku.neo.ui.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.nestedScrollView

import sudoku.neo.App
import sudoku.neo.R
import sudoku.neo.ui.views.BlancButton
import sudoku.neo.ui.views.FullButton
import sudoku.neo.units.getDifficultyLevelName
import sudoku.neo.units.minScreenSize

class DoneActivity : ParentActivity() {

    /**
     * The four animated views are assigned only inside onCreate; onResume and exitAnim read them,
     * which works because the lifecycle calls onCreate before onResume.
     */
    private lateinit var topView: View
    private lateinit var middleView: View
    private lateinit var newGameView: View
    private lateinit var menuView: View

    /**
     * Only getCurrentLevel is used here, and only once in onCreate, so the screen shows a snapshot
     * of the level at creation time.
     */
    private val gridRepo = App.gridRepo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val currentLevel = gridRepo.getCurrentLevel()
        // One resolved color is shared by every text and by the tint of both icons, so changing it
        // here restyles the whole screen.
        val fontColor = ContextCompat.getColor(this, R.color.cellStaticFontColor)
        frameLayout {

            nestedScrollView {
                verticalLayout {
                    gravity = Gravity.CENTER
                    // With clipping off, buttons that slide in from 1500 px outside the layout are
                    // drawn while moving instead of being cut off at the padding edge.
                    clipToPadding = false

                    // The title is the view that drops in from above in onResume and leaves upward
                    // in exitAnim.
                    topView = textView {
                        textResource = R.string.done_title
                        textColor = fontColor
                        textSize = 36f
                        typeface = ResourcesCompat.getFont(context, R.font.bold)
                    }.lparams {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }

                    // middleView groups the difficulty row and the time row so that one fade
                    // animation covers both.
                    middleView = verticalLayout {
                        horizontalPadding = dip(36)
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            imageView {
                                imageResource = R.drawable.ic_level
                                // SRC_IN keeps the icon's shape and replaces its color with
                                // fontColor.
                                setColorFilter(fontColor, PorterDuff.Mode.SRC_IN)

                            }.lparams(
                                width = dip(36),
                                height = dip(36)
                            ) {
                                rightMargin = dip(12)
                            }
                            // The inner row takes the remaining width (weight 1f), so the label
                            // stretches and the value sits right after it with a 6 dp gap.
                            linearLayout {
                                textView {
                                    textResource = R.string.done_difficulty
                                    textColor = fontColor
                                    textSize = 18f
                                    typeface = ResourcesCompat.getFont(context, R.font.light)
                                }.lparams(
                                    width = matchParent,
                                    height = wrapContent,
                                    weight = 1f
                                )
                                textView {
                                    // A null difficulty is passed as an empty string so the name
                                    // lookup always gets a non-null argument.
                                    text = getDifficultyLevelName(currentLevel.difficulty ?: "")
                                    textColor = fontColor
                                    textSize = 18f
                                    typeface = ResourcesCompat.getFont(context, R.font.light)
                                }.lparams {
                                    leftMargin = dip(6)
                                }
                            }.lparams(
                                width = matchParent,
                                height = wrapContent,
                                weight = 1f
                            )
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            margin = dip(9)
                        }
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            imageView {
                                imageResource = R.drawable.ic_chronometr
                                setColorFilter(
                                    fontColor,
                                    PorterDuff.Mode.SRC_IN
                                )
                            }.lparams(
                                width = dip(36),
                                height = dip(36)
                            ) {
                                rightMargin = dip(12)
                            }
                            linearLayout {
                                textView {
                                    textResource = R.string.time
                                    textColor = fontColor
                                    textSize = 18f
                                    typeface = ResourcesCompat.getFont(context, R.font.regular)
                                }.lparams(
                                    width = matchParent,
                                    height = wrapContent,
                                    weight = 1f
                                )
                                textView {
                                    // time is treated as whole seconds and split into minutes and
                                    // remainder; for example, 125 gives minutes 2 and seconds 5
                                    // and uses the minutes-and-seconds template, while 45 gives
                                    // minutes 0 and falls to the seconds-only template.
                                    val time = currentLevel.time
                                    val seconds = time % 60
                                    val minutes = time / 60
                                    text = if (minutes == 0L) {
                                        String.format(context.getString(R.string.time_template_seconds), seconds)
                                    } else {
                                        String.format(context.getString(R.string.time_template_minutes_seconds), minutes, seconds)
                                    }

                                    textColor = fontColor
                                    textSize = 18f
                                    typeface = ResourcesCompat.getFont(context, R.font.regular)
                                }.lparams {
                                    leftMargin = dip(6)
                                }
                            }.lparams(
                                width = matchParent,
                                height = wrapContent,
                                weight = 1f
                            )
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            margin = dip(9)
                        }
                    }.lparams(
                        width = minScreenSize(this),
                        height = wrapContent
                    )
                    verticalLayout {
                        horizontalPadding = dip(72)
                        clipToPadding = false

                        // A FullButton with the new-game action; it is animated in from the left.
                        newGameView = customView<FullButton> {
                            textResource = R.string.new_game
                            onClick {
                                goNewGame()
                            }
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            verticalMargin = dip(6)
                        }
                        // A BlancButton with the menu action; it mirrors the new-game button and
                        // is animated in from the right.
                        menuView = customView<BlancButton> {
                            textResource = R.string.menu
                            onClick {
                                goMenu()
                            }
                        }
                            .lparams(
                                width = matchParent,
                                height = wrapContent
                            ) {
                                verticalMargin = dip(6)
                            }
                    }.lparams(
                        width = minScreenSize(this),
                        height = wrapContent
                    )
                }.lparams(
                    width = matchParent,
                    height = matchParent
                )
            }.lparams(
                width = matchParent,
                height = wrapContent
            ) {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        // The ad is shown only when App already holds one; nothing here loads or clears it.
        if (App.mInterstitialAd != null) {
            App.mInterstitialAd?.show(this)
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so the start values are reset each time
        // before animating; without that reset a second resume would begin from wherever exitAnim
        // left the views. The title falls 1500 px from above while fading in over 500 ms.
        topView.apply {
            alpha = 0f
            translationY = -1500f
            animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500)
                .start()
        }

        // Alpha is set to 0 before animate(), as for the title, so the fade-in starts from 0.
        middleView.apply {
            alpha = 0f
            animate().alpha(1f).setDuration(500).start()
        }

        // Both buttons wait 1000 ms, after the title and info fade-in, then slide in from opposite
        // sides, so the whole entrance ends at 1500 ms.
        newGameView.apply {
            translationX = -1500f
            animate()
                .translationX(0f)
                .setStartDelay(1000)
                .setDuration(500)
                .start()
        }

        menuView.apply {
            translationX = 1500f
            animate()
                .translationX(0f)
                .setStartDelay(1000)
                .setDuration(500)
                .start()
        }
    }

    /**
     * Reverses the onResume entrance using the same 500 ms duration; the callers' delay(500)
     * depends on this length to start MainActivity only after the views have left.
     */
    private fun exitAnim() {
        topView.apply {
            animate()
                .alpha(0f)
                .translationY(-1500f)
                .setDuration(500)
                .start()
        }
        middleView.apply {
            animate()
                .alpha(0f)
                .setDuration(500)
                .start()
        }
        // setStartDelay(0) is needed because a view's animator keeps the 1000 ms delay set in
        // onResume; without the reset the buttons would leave a second late, after the activity
        // had already been replaced.
        newGameView.apply {
            animate()
                .translationX(-1500f)
                .setStartDelay(0)
                .setDuration(500)
                .start()
        }
        menuView.apply {
            animate()
                .translationX(1500f)
                .setStartDelay(0)
                .setDuration(500)
                .start()
        }
    }

    private fun goMenu() {
        // Disabling both buttons at once stops a second tap, on either button, from starting
        // another exit animation and a second MainActivity launch.
        newGameView.isEnabled = false
        menuView.isEnabled = false
        exitAnim()
        // MainScope runs on the main thread, so the delay does not block the UI and startActivity
        // is called from the main thread.
        MainScope().launch {
            delay(500)
            val intent = intentFor<MainActivity>()
            // CLEAR_TOP brings an existing MainActivity forward and closes the activities above
            // it, including this one; NEW_TASK is added as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Same sequence as goMenu; the only difference is the boolean "newGame" extra set to true on
     * the intent.
     */
    private fun goNewGame() {
        newGameView.isEnabled = false
        menuView.isEnabled = false
        exitAnim()
        MainScope().launch {
            delay(500)
            // The extra is the only thing that tells MainActivity this launch came from the
            // new-game button.
            val intent = intentFor<MainActivity>("newGame" to true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}
