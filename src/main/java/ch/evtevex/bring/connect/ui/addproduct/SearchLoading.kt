/*
 * Builds a Searching view state while a search runs, keeping the previous mapping summary and
 * setting the promotions flag from the constructor.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.connect.model.ItemProductMapping

class SearchLoading(searchQuery: String, targetItemId: ItemProductMapping?, private val isPromotions: Boolean) : BringConnectAddProductReducer {

    private val searchQuery: String = searchQuery
    private val targetItemId: ItemProductMapping? = targetItemId

    /**
     * Searches by the mapping's itemId, so the query and the fixed target both come from one
     * ItemProductMapping.
     */
    constructor(targetItemId: ItemProductMapping, isPromotions: Boolean) : this(targetItemId.itemId, targetItemId, isPromotions)

    override fun reduce(previousState: BringConnectAddProductViewState): BringConnectAddProductViewState {
        return BringConnectAddProductViewState.Searching(
            targetItemId = targetItemId ?: getItemMappingForSearchQuery(searchQuery, previousState.targetItemId), mappingSummary = previousState.mappingSummary, isPromotions = isPromotions)
    }
}
