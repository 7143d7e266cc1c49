/*
 * Ignores the Boolean it receives and always returns the shared ClearDialogDetailsReducer object,
 * so true and false have the same effect.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

object ClearSuccessDialogDetailsMapper : Function<Boolean, BringMviReducer<BringDiscountProviderLandingViewState>> {
	override fun apply(ignore: Boolean): BringMviReducer<BringDiscountProviderLandingViewState> {
		return ClearDialogDetailsReducer
	}
}
