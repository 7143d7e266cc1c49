/*
 * Turns any previous add-product view state into a SearchResults state: the query, target item,
 * raw search result, sort order and promotions flag carry over, while the result cells are rebuilt
 * from the stored partner, SKU-to-product map and filter/sort flag, and the mapping summary is
 * replaced by the constructor's.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.ui.common.createSearchResultCellsWithModelQuantities

class AddRemoveSearchResultReducer(private val connectPartner: BringConnectPartner,
		private val canFilterOrSort: Boolean,
		private val skuToProducts: @JvmSuppressWildcards Map<String, @JvmSuppressWildcards ConnectProduct>,
		private val mappingSummary: MappingSummary) : BringConnectAddProductReducer {

	override fun reduce(previousState: BringConnectAddProductViewState): BringConnectAddProductViewState {
		return BringConnectAddProductViewState.SearchResults(
				previousState.searchQuery,
				previousState.targetItemId,
				previousState.searchResult,
				createSearchResultCellsWithModelQuantities(connectPartner, previousState.searchResult, skuToProducts, canFilterOrSort, previousState.sortOrder),
				mappingSummary,
				previousState.sortOrder,
				previousState.isPromotions)
	}
}
