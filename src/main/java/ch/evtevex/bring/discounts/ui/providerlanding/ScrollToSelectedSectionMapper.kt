package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Function

object ScrollToSelectedSectionMapper : Function<ScrollToSection, Reducer<BringDiscountProviderLandingViewState>> {

	override fun apply(scrollToEvent: ScrollToSection): Reducer<BringDiscountProviderLandingViewState> {
		// Wraps the requested section in a reducer that navigates to it.
		return NavigateToSelectedSectionReducer(scrollToEvent)
	}
}
