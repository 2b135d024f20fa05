/*
 * Stand-in for the Anko library, which no registry here serves: building a view of the app's own
 * classes into a layout.
 */
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Runs init on the new view, then adds it to this layout; lparams may follow.
 */
inline fun <T : View> ViewGroup.addBuilt(view: T, init: T.() -> Unit): T {
    view.init()
    addView(view)
    return view
}

/**
 * T is made through its constructor that takes a Context.
 */
inline fun <reified T : View> ViewGroup.customView(init: T.() -> Unit): T =
    addBuilt(T::class.java.getConstructor(Context::class.java).newInstance(context), init)
