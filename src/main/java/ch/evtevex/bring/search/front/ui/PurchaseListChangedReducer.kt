/*
 * Passes new list content, item details for the current list and the purchase conditions toggle
 * into the search view state, and leaves all other fields to getUpdatedViewState.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle

/**
 * Reacts to updated list details.
 */
class PurchaseListChangedReducer(val listContent: BringListContent,
                                 val listItemDetail: List<BringListItemDetail>,
                                 val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle): BringItemSearchReducer {

    override fun reduce(state: BringItemSearchViewState): BringItemSearchViewState {
        // Only these three values are given, so selection, suggestions and searchViewState take
        // whatever getUpdatedViewState does for omitted arguments.
        return state.getUpdatedViewState(
                listContent = listContent,
                itemDetailsForCurrentList = listItemDetail,
                itemPurchaseConditionsToggle = itemPurchaseConditionsToggle)
    }
}
