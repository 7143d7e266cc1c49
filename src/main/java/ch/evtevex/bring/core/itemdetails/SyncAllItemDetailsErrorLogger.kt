/*
 * Logs every Throwable it receives at error level through Timber.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object SyncAllItemDetailsErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
