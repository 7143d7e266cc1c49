/*
 * Builds the reducer for an item whose purchase attributes were changed, once a list content
 * snapshot arrives.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

internal class ChangeItemAttributeFunction constructor(val updateItem: BringItem, val interactor: BringItemDetailsInteractor) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val listContent = o as BringListContent
        // The discount item details and the toggle are read from the interactor at the moment
        // apply runs.
        return ItemAttributeChangedReducer(updateItem, listContent, interactor.discountsManager.itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)
    }
}
