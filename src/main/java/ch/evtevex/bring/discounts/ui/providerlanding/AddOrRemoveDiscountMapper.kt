/*
 * Turns an add-or-remove discount event into a stream that asks the discounts manager to toggle
 * that discount using its current status, then replaces each emitted result with a fixed
 * confirmation string.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AddOrRemoveDiscountMapper(val interactor: BringDiscountProviderLandingInteractor) : Function<AssignOrRemoveDiscountFromListEvent, ObservableSource<String>> {

	override fun apply(event: AssignOrRemoveDiscountFromListEvent): ObservableSource<String> {
		return interactor.discountsManager.addOrRemoveDiscounts(event.discount, event.currentStatus)
		                .map(DiscountClickedMessage)
	}
}
