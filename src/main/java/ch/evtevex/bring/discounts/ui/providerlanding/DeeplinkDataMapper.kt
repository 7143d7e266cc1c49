/*
 * The deeplink flow looks up the provider configuration for the provider id in the auto-scroll
 * details. It records a tracking event for each emitted configuration and then flattens into
 * DeeplinkConfigMapper to get reducers. Because doOnNext comes before flatMap, tracking runs
 * before the list content is read, and it runs even when the configuration is empty.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DeeplinkDataMapper(val interactor: BringDiscountProviderLandingInteractor) : Function<ProviderLandingAutoScrollDetails, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(data: ProviderLandingAutoScrollDetails): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		return interactor.discountsManager.getDiscountProviderConfiguration(data.providerId)
		                .toObservable()
		                .doOnNext(DeeplinkTrackingConsumer(interactor, data))
		                .flatMap { DeeplinkConfigMapper(interactor, data).apply(it) }
	}
}
