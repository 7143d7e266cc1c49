/*
 * Clears the pending auto-scroll request by nulling its details and setting the target position to
 * -1.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

object ClearAutoScrollDetailsReducer : BringDiscountProviderLandingReducer {

	override fun reduce(previousState: BringDiscountProviderLandingViewState) =
		previousState.copy(
			providerLandingAutoScrollPositionDetails = null,
			autoScrollToCellPosition = -1
		)
}
