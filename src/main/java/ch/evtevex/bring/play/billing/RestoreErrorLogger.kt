/*
 * Logs a restore failure through Timber at error level, with a fixed message and the throwable.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object RestoreErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Restoring failed")
    }
}
