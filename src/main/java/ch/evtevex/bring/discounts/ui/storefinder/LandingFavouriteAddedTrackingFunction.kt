/*
 * Looks up the provider's configuration by id, tracks the landing favourite event on each result,
 * then emits the constant landing label. SelectStoreTrackingFunction runs this after a store is
 * saved.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LandingFavouriteAddedTrackingFunction(private val interactor: BringDiscountStoreFinderInteractor) :
        Function<String, Observable<String>> {
    override fun apply(providerId: String): Observable<String> =
            interactor.discountsManager.getDiscountProviderConfiguration(providerId)
                    .toObservable()
                    .doOnNext(
                            LandingFavouriteAddedTrackingConsumer(interactor, providerId)
                    ).map(LandingFavouriteAddedLabelMapper)
}
