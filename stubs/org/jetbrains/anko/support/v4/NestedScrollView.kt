/*
 * Stand-in for the Anko library, which no registry here serves: the builder of androidx.core's
 * NestedScrollView.
 */
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import org.jetbrains.anko.FrameLayoutParams
import org.jetbrains.anko.custom.addBuilt

class AnkoNestedScrollView(context: Context) : NestedScrollView(context), FrameLayoutParams

/**
 * Takes no theme argument, unlike Anko's builder.
 */
fun ViewGroup.nestedScrollView(init: AnkoNestedScrollView.() -> Unit): NestedScrollView =
    addBuilt(AnkoNestedScrollView(context), init)
