package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

/**
 * Unlike its sibling mappers, it takes discount details at construction, so the reducer uses the
 * list captured when loading began.
 */
internal class ShowSuggestedSpecificationsMapper constructor(val listContent: BringListContent, val itemDetailsForCurrentList: List<BringListItemDetail>, val interactor: BringItemDetailsInteractor) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        // Input must be a List, or the cast fails.
        return ShowSuggestedSpecificationsReducer((o as List<*>), listContent, itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)
    }
}
