package ch.evtevex.bring.ui

import android.os.Handler
import android.os.Looper

/**
 * Runs the action on the main thread after the given delay.
 */
fun runDelayedOnUiThread(delayMillis: Long, action: () -> Unit): Boolean {
    // Returns false if the message could not be queued. The Handler is not returned, so the post
    // cannot be cancelled.
    return Handler(Looper.getMainLooper()).postDelayed({ action.invoke() }, delayMillis)
}
