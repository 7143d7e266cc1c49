package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** Assigns a matching discount to the list (or removes it) from the item details. */
class AssignDiscountFunction constructor(private val interactor: BringItemDetailsInteractor) :
    Function<AssignOrRemoveDiscountFromListEvent, Observable<String>> {
    override fun apply(event: AssignOrRemoveDiscountFromListEvent): Observable<String> {
        return interactor.discountsManager.addOrRemoveDiscounts(event.discount, event.currentStatus)
            .map { AssignDiscountResultMapper.apply(it) as String }
    }
}
