/*
 * Loads the stored discount provider configuration and hands it, with the current view state, to
 * ReloadDiscountModulesMapper. That mapper decides between a counts-only reload and a full module
 * rebuild.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ReloadDiscountModulesStateMapper(private val bringOffersFrontInteractor: BringOffersFrontInteractor) :
		Function<BringOffersFrontViewState, ObservableSource<out BringOffersFrontReducer>> {

	override fun apply(viewState: BringOffersFrontViewState): ObservableSource<out BringOffersFrontReducer> {
		return bringOffersFrontInteractor.discountsManager.providerLocalStoreManager.discountProviderConfiguration
				.toObservable()
				.flatMap(ReloadDiscountModulesMapper(viewState, bringOffersFrontInteractor))
	}
}
