/*
 * Logs each reload request that the adapter emits before the request is mapped to a load trigger.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object ReloadProviderListConsumer : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        Timber.d("reload provider list")
    }
}
