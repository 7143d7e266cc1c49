/*
 * Removes the discount assigned to an item. It first emits a reducer over the list content
 * snapshot, then clears the assignment and strips the discount's specification from the item.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscount

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class RemoveDiscountFunction constructor(val interactor: BringItemDetailsInteractor, val listUuid: String, val bringItem: BringItem, val discount: BringDiscount) : Function<Any, Observable<BringItemDetailsReducer>> {
    override fun apply(o: Any): Observable<BringItemDetailsReducer> {
        // Any input other than a list content snapshot fails this cast.
        val listContent = o as BringListContent
        // The specification change starts only after the assignment reset succeeds. A failed reset
        // ends the stream before changeSpecification is called.
        val resetAssignment = interactor.discountsManager.resetAssignedTo(
                listUuid,
                bringItem.itemId)
                .flatMap(RemoveDiscountItemFunction(interactor, discount, bringItem))
                .toObservable()
        // The RemoveDiscountReducer is emitted before the reset is subscribed.
        return Observable.concatArray(
                Observable.just(RemoveDiscountReducer(listContent, interactor.discountsManager.itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)),
                resetAssignment
        )
    }
}
