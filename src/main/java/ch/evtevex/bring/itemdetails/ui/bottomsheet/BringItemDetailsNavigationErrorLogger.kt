/*
 * Logs navigation failures as errors with the throwable attached, without rethrowing them.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object BringItemDetailsNavigationErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "Could not open $throwable")
    }
}
