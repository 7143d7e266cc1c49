/*
 * Logs the error of a failed product query Single through Timber at error level.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object QueryErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
