package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Function

/**
 * Turns each discount type selection into a reducer that carries that selection.
 */
object ChangeDiscountTypeMapper : Function<SelectedDiscountType, Reducer<BringDiscountProviderLandingViewState>> {
	override fun apply(selectedDiscountType: SelectedDiscountType): Reducer<BringDiscountProviderLandingViewState> {
		return ChangeDiscountTypeReducer(selectedDiscountType)
	}
}
