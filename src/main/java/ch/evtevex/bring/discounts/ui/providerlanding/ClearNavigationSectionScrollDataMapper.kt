/*
 * Ignores the incoming Boolean and always returns the shared ClearScrollDetailsReducer object, so
 * any emission, true or false, produces that same reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

object ClearNavigationSectionScrollDataMapper : Function<Boolean, BringMviReducer<BringDiscountProviderLandingViewState>> {
	override fun apply(ignore: Boolean): BringMviReducer<BringDiscountProviderLandingViewState> {
		return ClearScrollDetailsReducer
	}
}
