/*
 * Switches the landing screen between current and upcoming discounts by rebuilding the visible
 * cells and the chip row from lists already kept in the state. The cells come from
 * getCellsForRendering, the chip row comes from the matching stored list, and no new data is
 * loaded.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.ui.common.BringDiscountHorizontalListCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountHorizontalPantryListCell

class ChangeDiscountTypeReducer(val discountType: SelectedDiscountType) :
	BringDiscountProviderLandingReducer {

	override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState {
		val currentDiscounts = previousState.currentDiscounts
		val upcomingDiscounts = previousState.upcomingDiscounts
		val discountCells = BringDiscountProviderLandingReducer.getCellsForRendering(discountType, currentDiscounts, upcomingDiscounts)
		// Horizontal list cells show other discounts after a type switch, so their nested cells
		// are redrawn without diffing; all other cells pass through untouched.
		val collapsedDiscountCells = discountCells.map { cell ->
			when (cell) {
				is BringDiscountHorizontalListCell -> cell.copy(skipDiffing = true)
				is BringDiscountHorizontalPantryListCell -> cell.copy(skipDiffing = true)
				else -> cell
			}
		}
		val scrollToSectionCell =
			when (discountType) {
				// Any value other than CURRENT_DISCOUNTS falls through to the upcoming chips, so
				// every non-current type shows the upcoming chip row.
				SelectedDiscountType.CURRENT_DISCOUNTS -> previousState.currentScrollToSectionCells
				else -> previousState.upcomingScrollToSectionCells
			}
		return previousState.copy(
			cells = collapsedDiscountCells,
			scrollToSectionCells = scrollToSectionCell,
			selectedDiscountType = discountType
		)
	}
}
