/*
 * Start screen that loads an interstitial on every creation and, when its intent carries newGame =
 * true, creates a level at once; its layout is one full-width New game button, centred vertically
 * in a frame.
 */
package sudoku.neo.ui.activities

import android.os.Bundle
import android.view.Gravity

import org.jetbrains.anko.customView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textResource
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick

import sudoku.neo.App
import sudoku.neo.R
import sudoku.neo.ui.views.FullButton

/**
 * The start screen, and the one DoneActivity returns to; the extra "newGame" = true begins a new
 * level.
 */
class MainActivity : ParentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.adLoad()
        // A missing extra reads as false, so the Menu path from DoneActivity, which sends no
        // extra, creates nothing.
        if (intent.getBooleanExtra("newGame", false)) {
            App.gridRepo.createNewLevel()
        }

        frameLayout {
            verticalLayout {
                customView<FullButton> {
                    textResource = R.string.new_game
                    // The handler runs as a coroutine on the main looper, so the level is made
                    // after the click returns.
                    onClick {
                        App.gridRepo.createNewLevel()
                    }
                }
            }.lparams(width = matchParent, height = wrapContent) {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
    }
}
