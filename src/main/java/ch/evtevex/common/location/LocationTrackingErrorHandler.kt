package ch.evtevex.common.location

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs a failure of the location tracking stream; tracking then stops until it is started again.
 */
object LocationTrackingErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "location tracking failed")
    }
}
