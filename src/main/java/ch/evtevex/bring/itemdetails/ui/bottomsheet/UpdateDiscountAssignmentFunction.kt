/*
 * Rebuilds the view after a list content event so that discount assignments follow the event's
 * list content.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

import io.reactivex.rxjava3.functions.Function

internal class UpdateDiscountAssignmentFunction constructor(val interactor: BringItemDetailsInteractor) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val listContentEvent = o as BringListContentEvent
        // Uses the list content carried by the event, not a fresh snapshot.
        return UpdateDiscountAssignmentReducer(listContentEvent.listContent, interactor.discountsManager.itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)
    }
}
