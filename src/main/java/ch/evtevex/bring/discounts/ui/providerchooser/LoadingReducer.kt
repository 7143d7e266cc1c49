/*
 * Reducer that ignores the previous state and yields a Loading state whose list holds a single
 * loading cell.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.recyclerview.cells.BringLoadingStateCell

object LoadingReducer : BringDiscountProviderChooserReducer {
	override fun reduce(previousState: BringDiscountProviderChooserViewState): BringDiscountProviderChooserViewState =
			BringDiscountProviderChooserViewState.Loading(listOf(BringLoadingStateCell()))
}
