package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Function

object ScrollNavigationSectionMapper : Function<ListScrolledEvent, Reducer<BringDiscountProviderLandingViewState>> {

	override fun apply(event: ListScrolledEvent): Reducer<BringDiscountProviderLandingViewState> {
		// Each scroll event becomes its own reducer that carries the event.
		return ScrollToSectionReducer(event)
	}
}
