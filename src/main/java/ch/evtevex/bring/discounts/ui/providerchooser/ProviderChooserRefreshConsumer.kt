/*
 * Called for each swipe-to-refresh gesture before that gesture becomes a load trigger. It only
 * logs.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object ProviderChooserRefreshConsumer : Consumer<Unit> {
    override fun accept(it: Unit) {
        Timber.d("refreshing provider chooser view")
    }
}
