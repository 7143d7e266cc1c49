/*
 * Wraps each list scrolled event in a new ScrollToSectionReducer; this mapper reads nothing from
 * the event, so any use of it happens inside that reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

object ScrollNavigationSectionMapper : Function<ListScrolledEvent, BringMviReducer<BringDiscountProviderLandingViewState>> {

	override fun apply(event: ListScrolledEvent): BringMviReducer<BringDiscountProviderLandingViewState> {
		return ScrollToSectionReducer(event)
	}
}
