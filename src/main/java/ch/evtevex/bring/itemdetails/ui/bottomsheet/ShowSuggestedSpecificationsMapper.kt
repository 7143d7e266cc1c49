/*
 * Turns the suggested specifications for an item into the reducer that lists them, together with
 * the list content.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.prediction.specification.model.BringSpecification

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

internal class ShowSuggestedSpecificationsMapper constructor(val listContent: BringListContent, val itemDetailsForCurrentList: List<BringListItemDetail>, val interactor: BringItemDetailsInteractor) : Function<List<BringSpecification>, BringItemDetailsReducer> {
    override fun apply(o: List<BringSpecification>): BringItemDetailsReducer {
        // Unlike most mappers here, this one uses the item details list captured in its
        // constructor and does not read it again from the interactor.
        return ShowSuggestedSpecificationsReducer(o, listContent, itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)
    }
}
