package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Function

object ClearScrollDetailsMapper : Function<Boolean, Reducer<BringDiscountProviderLandingViewState>> {
	/**
	 * Only the emission matters, because its Boolean value never changes the reducer.
	 */
	override fun apply(ignore: Boolean): Reducer<BringDiscountProviderLandingViewState> {
		return ClearAutoScrollDetailsReducer
	}
}
