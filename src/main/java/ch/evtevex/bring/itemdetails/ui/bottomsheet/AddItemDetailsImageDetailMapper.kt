/*
 * Wraps the stored item detail returned by the image upload into the reducer that shows the new
 * image.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

internal class AddItemDetailsImageDetailMapper constructor(val listContent: BringListContent, val interactor: BringItemDetailsInteractor) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val itemDetail = o as BringListItemDetail
        // The list content comes from the start of the upload chain. The item details list and the
        // toggle are read from the interactor each time apply runs.
        return UpdateItemDetailsImageReducer(itemDetail, listContent, interactor.discountsManager.itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)
    }
}
