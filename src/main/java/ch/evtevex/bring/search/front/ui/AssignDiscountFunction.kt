package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** Assigns a discount shown in the search to the list (or removes it again). */
class AssignDiscountFunction(private val interactor: BringItemSearchInteractor) : Function<AssignOrRemoveDiscountFromListEvent, Observable<String>> {
	override fun apply(event: AssignOrRemoveDiscountFromListEvent): Observable<String> {
		return interactor.bringDiscountsManager.addOrRemoveDiscounts(event.discount, event.currentStatus)
			.map(AssignDiscountResultMapper)
	}
}
