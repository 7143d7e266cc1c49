package ch.evtevex.common.location

import io.reactivex.rxjava3.functions.Action
import timber.log.Timber

/**
 * Logs the end of the location tracking stream.
 */
object LocationTrackingAction : Action {
    override fun run() {
        Timber.i("location tracking finished")
    }
}
