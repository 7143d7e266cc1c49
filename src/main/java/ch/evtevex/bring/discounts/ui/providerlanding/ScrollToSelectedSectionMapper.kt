/*
 * Turns each scroll-to-section request into a new NavigateToSelectedSectionReducer that holds it;
 * this mapper reads nothing from the request itself.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

object ScrollToSelectedSectionMapper : Function<ScrollToSection, BringMviReducer<BringDiscountProviderLandingViewState>> {

	override fun apply(scrollToEvent: ScrollToSection): BringMviReducer<BringDiscountProviderLandingViewState> {
		return NavigateToSelectedSectionReducer(scrollToEvent)
	}
}
