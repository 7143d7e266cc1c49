/*
 * Shows only the error message cell and empties the chip row, while the stored discount lists stay
 * as they were.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

object DiscountsErrorReducer : BringDiscountProviderLandingReducer {

	override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState =
		previousState.copy(
			cells = listOf(ErrorMessageCell),
			scrollToSectionCells = emptyList()
		)
}
