package ch.evtevex.common.location

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs a failed location settings check; the location stream then falls back to an empty
 * location.
 */
object LocationChangesErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.w(throwable, "could not check the location settings")
    }
}
