/*
 * Turns one offers configuration into reducers. A provider id leads to the local offers-on-main
 * front, mapped by LoadOffersOnMainFunction, while a null id emits one HomeNoopReducer.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.HomeNoopReducer
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class LoadOffersFunction(private val interactor: BringHomeOffersInteractor) : Function<OffersConfiguration, Observable<out Any>> {

	override fun apply(offersConfiguration: OffersConfiguration): Observable<out Any> = offersConfiguration.providerId?.let {
		// The current premium config is read again here, so hiding offers after loadOffers started
		// still yields HomeNoopReducer.
		if (!interactor.premiumManager.premiumUserConfig.hideOffersOnMain) {
			interactor.offersfrontManager.offersFrontLocalStore.loadOffersFrontForOffersOnMainFront(it)
					.map(LoadOffersOnMainFunction(interactor))
		} else {
			Observable.just(HomeNoopReducer)
		}
	} ?: Observable.just(HomeNoopReducer)
}
