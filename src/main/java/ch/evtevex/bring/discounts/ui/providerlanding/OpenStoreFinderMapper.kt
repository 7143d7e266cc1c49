/*
 * Fetches the provider configuration for the provider id in the parameters and runs
 * OpenStoreFinderConsumer on each emitted Optional as a side effect. It then maps that Optional to
 * the constant "OpenStoreFinder" string, so callers receive only a message.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OpenStoreFinderMapper(val interactor: BringDiscountProviderLandingInteractor) : Function<ProviderLandingParameters, ObservableSource<String>> {

	override fun apply(providerViewParameter: ProviderLandingParameters): ObservableSource<String> {
		return interactor.discountsManager.getDiscountProviderConfiguration(providerId = providerViewParameter.providerId)
		                .toObservable()
		                .doOnNext(OpenStoreFinderConsumer(interactor, providerViewParameter))
		                .map(OpenStoreFinderMessage)
	}
}
