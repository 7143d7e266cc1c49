/*
 * Writes a debug log line that includes the incoming Boolean value whenever provider
 * configurations start loading.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object LogLoadingProvidersConsumer : Consumer<Boolean> {

    override fun accept(userOptedInToDiscounts: Boolean) {
        Timber.d("loading discount provider configurations for user $userOptedInToDiscounts")
    }

}
