/*
 * Whatever Boolean arrives, returns the single ClearAutoScrollDetailsReducer object; the value is
 * never read, so true and false give the same reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

object ClearScrollDetailsMapper : Function<Boolean, BringMviReducer<BringDiscountProviderLandingViewState>> {
	override fun apply(ignore: Boolean): BringMviReducer<BringDiscountProviderLandingViewState> {
		return ClearAutoScrollDetailsReducer
	}
}
