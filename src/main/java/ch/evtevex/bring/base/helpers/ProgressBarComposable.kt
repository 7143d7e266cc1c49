/*
 * Shared by the Rx helpers: the attach consumers store the activity here and the dismiss helpers
 * close its progress dialog, all through the main-looper handler.
 */
package ch.evtevex.bring.base.helpers

import android.os.Handler
import android.os.Looper
import ch.evtevex.bring.base.base.BringBaseActivity
import java.lang.ref.WeakReference

class ProgressBarComposable {

    var activityRef: WeakReference<BringBaseActivity>? = null

    /* Defer progress bar updates to the main looper. */
    val handler = Handler(Looper.getMainLooper())

    fun dismiss() {
        activityRef?.let {
            it.get()?.dismissProgressDialog()
            // Clearing the reference makes later dismiss calls no-ops until an activity is
            // attached again.
            it.clear()
        }
    }
}
