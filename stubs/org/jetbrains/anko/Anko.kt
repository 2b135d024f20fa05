/*
 * Stand-in for the Anko library, which no registry here serves: a small working replacement of
 * only the layout builders and helpers that the app calls.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import org.jetbrains.anko.custom.addBuilt
import org.jetbrains.anko.custom.customView as customViewOf

const val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Gives each child built in a FrameLayout its layout params.
 */
interface FrameLayoutParams {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

class AnkoFrameLayout(context: Context) : FrameLayout(context), FrameLayoutParams

class AnkoLinearLayout(context: Context) : LinearLayout(context) {
    /**
     * Only this overload exists; Anko's also builds from a Context with attributes or copies given
     * params.
     */
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float = 0f,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight).apply(init)
        return this
    }
}

/**
 * Builds the layout and makes it the activity's content view.
 */
fun Activity.frameLayout(init: AnkoFrameLayout.() -> Unit): FrameLayout =
    AnkoFrameLayout(this).apply(init).also { setContentView(it) }

fun Context.verticalLayout(init: AnkoLinearLayout.() -> Unit): LinearLayout =
    AnkoLinearLayout(this).apply { orientation = LinearLayout.VERTICAL }.apply(init)

fun ViewGroup.verticalLayout(init: AnkoLinearLayout.() -> Unit): LinearLayout =
    addBuilt(AnkoLinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, init)

fun ViewGroup.linearLayout(init: AnkoLinearLayout.() -> Unit): LinearLayout =
    addBuilt(AnkoLinearLayout(context), init)

/**
 * These builders take no theme argument and exist only on ViewGroup, unlike Anko's, which take a
 * theme and any ViewManager.
 */
fun ViewGroup.textView(init: TextView.() -> Unit): TextView = addBuilt(TextView(context), init)

fun ViewGroup.textView(text: CharSequence?, init: TextView.() -> Unit): TextView =
    addBuilt(TextView(context).apply { this.text = text }, init)

fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView = addBuilt(ImageView(context), init)

inline fun <reified T : View> ViewGroup.customView(init: T.() -> Unit): T = customViewOf(init)

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).putExtras(bundleOf(*params))

private fun writeOnly(): Nothing = throw UnsupportedOperationException("The property can only be set")

var TextView.textResource: Int
    get() = writeOnly()
    set(value) = setText(value)

var TextView.textColor: Int
    get() = writeOnly()
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = writeOnly()
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var ImageView.imageResource: Int
    get() = writeOnly()
    set(value) = setImageResource(value)

var View.backgroundResource: Int
    get() = writeOnly()
    set(value) = setBackgroundResource(value)

var View.horizontalPadding: Int
    get() = writeOnly()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = writeOnly()
    set(value) = setMargins(value, value, value, value)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = writeOnly()
    set(value) {
        leftMargin = value
        rightMargin = value
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = writeOnly()
    set(value) {
        topMargin = value
        bottomMargin = value
    }
