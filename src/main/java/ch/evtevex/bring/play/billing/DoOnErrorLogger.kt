/*
 * Logs any error passed to it through Timber at error level, without a message.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object DoOnErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
