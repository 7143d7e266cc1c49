/*
 * Turns a finished partner search into the next add-product view state. An empty product list
 * yields NoSearchResults; otherwise the products are built into display cells and stored with the
 * raw result. Both branches carry the mapping summary and promotions flag over from the previous
 * state.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.ui.common.createSearchResultCellsWithModelQuantities

class SearchResultReducer(
    private val connectPartner: BringConnectPartner, private val searchQuery: String,
    private val results: BringConnectSearchResult, private val canFilterOrSort: Boolean,
    private val searchSortOrder: SearchSortOrder?, private val skuToProducts: Map<String, ConnectProduct>
) : BringConnectAddProductReducer {

    /**
     * A non-null searchSortOrder wins over the previous state's sortOrder, and the same resolved
     * value feeds both the cell builder and the stored searchSortOrder, so the sort control and
     * the cells agree.
     */
    override fun reduce(previousState: BringConnectAddProductViewState): BringConnectAddProductViewState {
        return when {
            // This branch keeps the previous targetItemId unchanged, whereas the results branch
            // derives it again from the query.
            results.products.isEmpty() ->
                BringConnectAddProductViewState.NoSearchResults(
                    searchQuery = searchQuery,
                    targetItemId = previousState.targetItemId,
                    mappingSummary = previousState.mappingSummary,
                    isPromotions = previousState.isPromotions)
            else ->
                BringConnectAddProductViewState.SearchResults(
                    searchQuery = searchQuery,
                    targetItemId = getItemMappingForSearchQuery(searchQuery, previousState.targetItemId),
                    searchResult = results,
                    cells =
                    createSearchResultCellsWithModelQuantities(
                        connectPartner, results, skuToProducts, canFilterOrSort,
                        searchSortOrder ?: previousState.sortOrder
                    ),
                    mappingSummary = previousState.mappingSummary,
                    searchSortOrder = searchSortOrder ?: previousState.sortOrder,
                    isPromotions = previousState.isPromotions)
        }
    }
}
