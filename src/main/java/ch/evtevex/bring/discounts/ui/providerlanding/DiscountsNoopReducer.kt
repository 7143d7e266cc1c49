/*
 * Returns the previous state as is and changes nothing.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

object DiscountsNoopReducer : BringDiscountProviderLandingReducer {

	override fun reduce(previousState: BringDiscountProviderLandingViewState) = previousState
}
