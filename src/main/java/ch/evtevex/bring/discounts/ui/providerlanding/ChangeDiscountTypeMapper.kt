/*
 * Maps each selected discount type to a new ChangeDiscountTypeReducer that carries it, so the view
 * state change happens inside that reducer rather than here.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

object ChangeDiscountTypeMapper : Function<SelectedDiscountType, BringMviReducer<BringDiscountProviderLandingViewState>> {
	override fun apply(selectedDiscountType: SelectedDiscountType): BringMviReducer<BringDiscountProviderLandingViewState> {
		return ChangeDiscountTypeReducer(selectedDiscountType)
	}
}
