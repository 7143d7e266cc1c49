package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import io.reactivex.rxjava3.functions.Function

class AssignDiscountFunction(private val interactor: BringItemSearchInteractor) : Function<Any, Any> {
	override fun apply(addEvent: Any): Any {
		// Any event other than AssignOrRemoveDiscountFromListEvent throws ClassCastException; the
		// result is the discount stream mapped to a fixed message.
		return (addEvent as AssignOrRemoveDiscountFromListEvent).let { event ->
			interactor.bringDiscountsManager.addOrRemoveDiscounts(event.discount, event.currentStatus)
			.map(AssignDiscountResultMapper)
		}
	}
}
