/*
 * Stand-in for the Anko library, which no registry here serves: a click listener that runs its
 * handler as a coroutine on the main thread.
 */
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Takes no context argument, unlike Anko's, which defaults to Main.
 */
fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> MainScope().launch { handler(v) } }
}
