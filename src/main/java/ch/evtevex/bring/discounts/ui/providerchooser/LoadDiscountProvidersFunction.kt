/*
 * Turns a trigger into a stream holding one reducer built from the stored provider configuration,
 * or an error reducer if loading fails.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LoadDiscountProvidersFunction(
    private val interactor: BringDiscountProviderInteractor
) : Function<Boolean, Observable<out BringDiscountProviderChooserReducer>> {

    override fun apply(t: Boolean): Observable<out BringDiscountProviderChooserReducer> {
        // The configuration becomes a LoadDiscountProvider, and onErrorReturn replaces any error
        // with the reducer that ErrorToReducerFunction picks.
        return interactor.discountsManager.providerLocalStoreManager.discountProviderConfiguration
            .toObservable()
            .map(ProviderConfigurationToLoadFunction)
            .onErrorReturn(ErrorToReducerFunction)
            .doOnError(LogProviderLoadErrorConsumer)
    }

}
