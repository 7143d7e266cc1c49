/*
 * Sets the chip-row scroll target position to -1 and leaves the rest of the state unchanged.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

object ClearScrollDetailsReducer : BringDiscountProviderLandingReducer {
	override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState =
		previousState.copy(scrollToChipCellPosition = -1)
}
