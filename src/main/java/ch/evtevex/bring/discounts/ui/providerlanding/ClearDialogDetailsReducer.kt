/*
 * Returns the screen to the DISCOUNT_CONTENT view type and leaves every other field of the state
 * unchanged.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

object ClearDialogDetailsReducer : BringDiscountProviderLandingReducer {
	override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState =
		previousState.copy(viewType = ProviderLandingViewStateType.DISCOUNT_CONTENT)
}
