/*
 * Builds a dialog whose whole layout is made in code with the Anko DSL: an optional title and
 * message, a fixed block of two labels and two buttons whose click handlers are empty, and an
 * optional row with positive and negative buttons. The constructor is private, so the nested
 * Builder creates the dialog and writes the texts and callbacks straight into its private fields.
 * onCreate reads those fields when the view is first built, so every value must be set before
 * show() is called. Each bottom button runs its callback, if one was given, and then dismisses the
 * dialog.
 */
package sudoku.neo.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.core.content.res.ResourcesCompat

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick

import sudoku.neo.R
import sudoku.neo.ui.views.BlancButton
import sudoku.neo.ui.views.FullButton

/**
 * Only Builder can create an instance. The fields below start as null, and null means the matching
 * view is left out of the layout.
 */
class HelpDialog private constructor(activity: Activity) : Dialog(activity){
    private var title: String? = null
    private var message: String? = null
    private var positive: String? = null
    private var negative: String? = null
    private var positiveCallback: (()->Unit)? = null
    private var negativeCallback: (()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background leaves dialog_background as the only visible backdrop
        // behind the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(context.verticalLayout {
            backgroundResource = R.drawable.dialog_background
            // The title and message rows are added only when given. Without them the layout starts
            // with the purchase block.
            if (title != null) {
                textView(title) {
                    textSize = 22f
                    textColorResource = R.color.textColor
                    typeface = ResourcesCompat.getFont(context, R.font.bold)
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(12)
                    bottomMargin = dip(3)
                    horizontalMargin = dip(12)
                }
            }
            if (message != null) {
                textView(message) {
                    textColorResource = R.color.textColor
                    typeface = ResourcesCompat.getFont(context, R.font.regular)
                }.lparams(width = matchParent, height = wrapContent) {
                    horizontalMargin = dip(12)
                }
            }
            // This block is added on every build, whatever fields are set. Its two buttons do
            // nothing when pressed.
            verticalLayout {
                textView {
                    text = "Купить"

                }.lparams(matchParent, wrapContent){
                    // Each child here has weight 1. Any extra height the parent gives this column
                    // is therefore split evenly among the four rows.
                    weight = 1f
                }
                customView<BlancButton> {
                    text = "0.00 uah"
                    onClick {  }
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    weight = 1f
                    margin = dip(6)
                }
                textView {
                    text = "Или посмотреть видео"
                }.lparams(matchParent, wrapContent){
                    weight = 1f
                }
                customView<BlancButton> {
                    text = "смотреть рекламу"
                    onClick {  }
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    weight = 1f
                    margin = dip(6)
                }
            }
            // The row is built only when at least one label is set. Each button has weight 1, so
            // two buttons split the width evenly and a single button fills it.
            if (positive != null || negative != null){
                 linearLayout {
                     if (positive != null){
                         customView<BlancButton> {
                             text = positive
                             // The callback runs before dismiss(). A callback that reads dialog
                             // state therefore still sees the dialog showing.
                             onClick {
                                 positiveCallback?.invoke()
                                 dismiss()
                             }
                         }.lparams{
                             width = matchParent
                             height = wrapContent
                             weight = 1f
                             margin = dip(6)
                         }
                     }
                     if (negative != null){
                         customView<FullButton> {
                             text = negative
                             onClick {
                                 negativeCallback?.invoke()
                                 dismiss()
                             }
                         }.lparams{
                             width = matchParent
                             height = wrapContent
                             weight = 1f
                             margin = dip(6)
                         }
                     }
                 }.lparams(matchParent, wrapContent){
                     topMargin = dip(6)
                 }
            }
        })
    }

    /**
     * These instance setters only store values. Once onCreate has built the layout, calling them
     * does not change the views.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * Returns this so calls can be chained. A null click leaves a button that only dismisses.
     */
    fun setPositive(text: String, click: (()->Unit)? = null) : HelpDialog{
        positive = text
        positiveCallback = click
        return this
    }

    fun setNegative(text: String, click: (()->Unit)? = null) : HelpDialog{
        negative = text
        negativeCallback = click
        return this
    }

    //Builder------------------------------------------------------------------------
    class Builder(activity: Activity){
        /**
         * String resource ids passed to the Int overloads are resolved through this context.
         */
        val context: Context = activity.baseContext
        /**
         * The dialog is created as soon as the Builder is. Every setter changes this one instance,
         * and each call to show() shows the same dialog again.
         */
        private val dialog = HelpDialog(activity)

        //region SetText
        fun setCancelable(flag: Boolean) : Builder{
            dialog.setCancelable(flag)
            return this
        }

        fun setTitle(title: String) : Builder{
            dialog.title = title
            return this
        }

        /**
         * An id that is not a string resource makes getString throw Resources.NotFoundException.
         */
        fun setTitle(titleId: Int) : Builder{
            return setTitle(context.getString(titleId))
        }

        /**
         * Passing null removes the message row from the layout. A non-null value adds it.
         */
        fun setMessage(message: String?) : Builder{
            dialog.message = message
            return this
        }

        fun setMessage(messageId: Int) : Builder{
            return setMessage(context.getString(messageId))
        }

        /**
         * Setting the positive text again replaces both the label and the callback. If click is
         * omitted, any earlier callback is cleared.
         */
        fun setPositive(text: String, click: (()->Unit)? = null) : Builder{
            dialog.positive = text
            dialog.positiveCallback = click
            return this
        }

        fun setPositive(textId: Int, click: (()->Unit)? = null) : Builder{
            return setPositive(context.getString(textId), click)
        }

        fun setNegative(text: String, click: (()->Unit)? = null) : Builder{
            dialog.negative = text
            dialog.negativeCallback = click
            return this
        }

        fun setNegative(textId: Int, click: (()->Unit)? = null) : Builder{
            return setNegative(context.getString(textId), click)
        }
        //endregion

        fun show(){
            // The first show() runs onCreate, which builds the views from whatever the Builder has
            // stored by then.
            dialog.show()
        }
    }
}
