package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Function

object ClearNavigationSectionScrollDataMapper : Function<Boolean, Reducer<BringDiscountProviderLandingViewState>> {
	/**
	 * The emitted Boolean is ignored, and every event yields the same reducer.
	 */
	override fun apply(ignore: Boolean): Reducer<BringDiscountProviderLandingViewState> {
		return ClearScrollDetailsReducer
	}
}
