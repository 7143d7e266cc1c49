/*
 * Logs the exception when requesting review info fails, and changes no state.
 */
package ch.evtevex.bring.activators.rating

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

class ReviewFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Timber.e(exception, "Could no get request for review")
    }
}
