/*
 * Turns a partner search result into the screen's cells. Product cells are built with the
 * quantities held in the model. When the result has categories, a horizontal row of category cells
 * is put first. Each category cell navigates back to this same fragment with that category's path
 * and name. The previous mappingSummary is kept.
 */
package ch.evtevex.bring.connect.ui.browse

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.ui.addproduct.CategoryCell
import ch.evtevex.bring.connect.ui.common.createSearchResultCellsWithModelQuantities
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell

class ConnectProductsLoadedReducer(private val connectPartner: BringConnectPartner,
                                   private val results: BringConnectSearchResult,
                                   private val skusForProducts: Map<String, ConnectProduct>,
                                   private val canFilterOrSort: Boolean,
                                   private val sortOrder: SearchSortOrder) : BringConnectBrowseReducer {

    override fun reduce(previousState: BringConnectBrowseViewState): BringConnectBrowseViewState {
        var cells = createSearchResultCellsWithModelQuantities(
                connectPartner,
                results,
                skusForProducts,
                canFilterOrSort && results.categories.isEmpty(),
                sortOrder)

        if (results.categories.isNotEmpty()) {
            val cell = BringBasicHorizontalListCell("categories",
                    results.categories.map {
                        val direction = BringConnectBrowseFragmentDirections.actionBringConnectBrowseFragmentSelf(
                                it.path, it.name)
                        return@map CategoryCell(direction, it.name)
                    }, 6)
            // The category row goes before all product cells, so it appears at the top of the
            // list.
            cells = listOf(cell) + cells

        }

        // copy replaces only the cells, so any mappingSummary set earlier by
        // UpdateQuantitiesReducer survives a reload.
        return previousState.copy(cells = cells)

    }

}
