package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the landing page of the requested provider: its configuration first, then the list content
 * and the provider's discounts front.
 */
class LoadDiscountFrontDataMapper(val interactor: BringDiscountProviderLandingInteractor) : Function<ProviderLandingParameters, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {
	override fun apply(data: ProviderLandingParameters): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		return interactor.discountsManager.getDiscountProviderConfiguration(data.providerId)
		                .toObservable()
		                .flatMap(LoadDiscountFrontDataConfigMapper(interactor, data))
	}
}
