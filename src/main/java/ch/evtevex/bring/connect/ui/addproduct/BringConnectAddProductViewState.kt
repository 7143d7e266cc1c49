/*
 * Screen states for adding a product, as a sealed hierarchy. Each subclass fixes the cells the
 * list shows and carries targetItemId, mappingSummary and isPromotions forward, so reducers such
 * as ClearSearchReducer can rebuild a state from the previous one. Only SearchResults supplies its
 * own cells, search result and sort order. The other subclasses use an empty query (except
 * NoSearchResults), a null result and the default RELEVANCE sort.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.ui.recyclerview.cells.BringEmptyStateCell
import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

/**
 * searchResult and sortOrder have defaults, so only SearchResults needs to pass them.
 */
sealed class BringConnectAddProductViewState(
    val searchQuery: String,
    val targetItemId: ItemProductMapping?,
    val searchResult: BringConnectSearchResult? = null,
    val cells: List<BringRecyclerViewCell>,
    val mappingSummary: MappingSummary,
    val isPromotions: Boolean,
    val sortOrder: SearchSortOrder = SearchSortOrder.RELEVANCE
) {
    /**
     * An empty query with a single empty-state cell; ClearSearchReducer and
     * ClearSearchResultReducer both produce this state.
     */
    class SearchEmpty(targetItemId: ItemProductMapping?, mappingSummary: MappingSummary, isPromotions: Boolean) : BringConnectAddProductViewState("", targetItemId, null, listOf(BringEmptyStateCell(2)), mappingSummary, isPromotions)

    class Searching(targetItemId: ItemProductMapping?, mappingSummary: MappingSummary, isPromotions: Boolean) : BringConnectAddProductViewState("", targetItemId, null, listOf(BringLoadingStateCell(0)), mappingSummary, isPromotions)

    /**
     * Keeps the query so that the single NoSearchResultCell can show it in its message.
     */
    class NoSearchResults(searchQuery: String, targetItemId: ItemProductMapping?, mappingSummary: MappingSummary, isPromotions: Boolean) :
        BringConnectAddProductViewState(searchQuery, targetItemId, null, listOf(
            NoSearchResultCell(searchQuery)
        ), mappingSummary, isPromotions)

    /**
     * Built like SearchEmpty; only the argument passed to BringEmptyStateCell differs.
     */
    class Offline(targetItemId: ItemProductMapping?, mappingSummary: MappingSummary, isPromotions: Boolean) : BringConnectAddProductViewState("", targetItemId, null, listOf(BringEmptyStateCell(4)), mappingSummary, isPromotions)

    /**
     * searchSortOrder goes last to the base constructor, after isPromotions, to match the base
     * parameter order.
     */
    class SearchResults(searchQuery: String,
                        targetItemId: ItemProductMapping?,
                        searchResult: BringConnectSearchResult?,
                        cells: List<BringRecyclerViewCell>,
                        mappingSummary: MappingSummary,
                        searchSortOrder: SearchSortOrder,
                        isPromotions: Boolean
    ) : BringConnectAddProductViewState(searchQuery, targetItemId, searchResult, cells, mappingSummary, isPromotions, searchSortOrder)
}
