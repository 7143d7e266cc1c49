/*
 * Logs a debug message for each restore result, whether the value is true or false.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object RestoreSuccessLogger : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        Timber.d("Restoring was successful")
    }
}
