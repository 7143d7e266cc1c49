/*
 * Reducer that ignores the previous state and always yields the fixed Offline view state.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

object OfflineReducer : BringDiscountProviderChooserReducer {
	override fun reduce(previousState: BringDiscountProviderChooserViewState): BringDiscountProviderChooserViewState =
			BringDiscountProviderChooserViewState.Offline
}
