/*
 * Runs after a store is saved and tracked. It calls syncProviderConfiguration on the provider
 * local store manager and emits the result, which SelectStoreCloseConsumer then uses to close the
 * finder.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class SelectStoreProviderFunction(private val interactor: BringDiscountStoreFinderInteractor) : Function<String, Observable<BringDiscountProviderConfiguration>> {
    override fun apply(providerId: String): Observable<BringDiscountProviderConfiguration> =
            interactor.discountsManager.providerLocalStoreManager.syncProviderConfiguration().toObservable()
}
