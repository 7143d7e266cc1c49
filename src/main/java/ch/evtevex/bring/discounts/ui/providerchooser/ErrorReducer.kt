/*
 * Reducer that replaces any previous state with the fixed Error view state.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

object ErrorReducer : BringDiscountProviderChooserReducer {
	override fun reduce(previousState: BringDiscountProviderChooserViewState): BringDiscountProviderChooserViewState =
			BringDiscountProviderChooserViewState.Error
}
