/*
 * Turns a partner search result into recycler cells whose quantities come from a sku-to-product
 * map. It also refreshes existing product cells from the model's persisted products, and passes
 * other cells through unchanged.
 */
package ch.evtevex.bring.connect.ui.common

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.model.getProductOrDefault
import ch.evtevex.bring.connect.ui.addproduct.SortFilterCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

// builds the search result cells with the quantities taken from skuToProducts, optionally preceded by a sort/filter cell
fun createSearchResultCellsWithModelQuantities(
	partner: BringConnectPartner,
	result: BringConnectSearchResult?,
	skuToProducts: Map<String, ConnectProduct>,
	isUserSignedIn: Boolean,
	searchSortOrder: SearchSortOrder,
): List<BringRecyclerViewCell> {
	if (result == null) return emptyList()

	val productList = result.products.map {
		// A sku missing from the map counts as 0; with a maximum order quantity of 3 and a stored
		// 3, the cell is flagged as at the maximum.
		val quantity = skuToProducts[it.sku]?.quantity ?: 0
		val isMaxOrderQuantityReached = quantity == it.maximumOrderQuantity
		ConnectProductCell(
			1,
			it.copy(quantity = quantity, isMaxOrderQuantityReached = isMaxOrderQuantityReached),
			partner
		)
	}

	val sortAndFilterCell = if (isUserSignedIn) {
		// The first flag is true for any order but relevance, and the count totals all applied
		// filter entries, so lists of 2 and 1 give 3.
		SortFilterCell(searchSortOrder != SearchSortOrder.RELEVANCE, result.filters.isEmpty(), result.appliedFilters.map { it.list.size }.sum())
	} else null

	// The sort cell comes first when present; filterNotNull drops it for signed-out users.
	return listOf(sortAndFilterCell).plus(productList).filterNotNull()
}

fun updateProductCells(
	connectModel: BringConnectModel,
	cells: List<BringRecyclerViewCell>,
): List<BringRecyclerViewCell> {
	return cells.map {
		if (it is ConnectProductCell) {
			it.copy(connectProduct = connectModel.persistedSkuProducts.getProductOrDefault(it.connectProduct.sku, it.connectProduct))
		} else it
	}
}
