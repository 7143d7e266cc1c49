/*
 * Logs a failed provider load at error level, including the throwable.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object LogProviderLoadErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Timber.e(error, "failed to load predictions")
    }

}
