package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Function

object ClearSuccessDialogDetailsMapper : Function<Boolean, Reducer<BringDiscountProviderLandingViewState>> {
	/**
	 * Any emission, true or false, clears the dialog details the same way.
	 */
	override fun apply(ignore: Boolean): Reducer<BringDiscountProviderLandingViewState> {
		return ClearDialogDetailsReducer
	}
}
