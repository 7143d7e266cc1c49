/*
 * Builds the flat list of recycler cells for the search screen from one view state. The list
 * always starts with a header cell and the search cell. Item cells follow: the search results
 * while searching, otherwise the items already in purchase. Each item cell gets a grid index
 * computed from its position, the list size and the column count.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.homeview.common.BringViewItemCellLegacy
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchCell
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.SuccessHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.toListCompilationItemState

/**
 * For example, with isSearching true, four search items and columnCount 2, the result has six
 * cells: header, search cell, then four result cells at positions 0 to 3.
 */
fun generateCells(viewState: BringListCompilationSearchViewState, columnCount: Int): List<BringRecyclerViewCell> {

    val searchQuery = viewState.searchQuery
    // The header shows the search examples until success is set; after that it switches to a
    // success header that carries no data.
    return listOf(if (!viewState.success) {
        SearchHeaderCell(viewState.itemSearchExamples)
    } else {
        SuccessHeaderCell(Unit)
    }, SearchCell(viewState.isSearching, searchQuery, viewState.searchQueryFromExamples, viewState.itemToAddOnEnter)
    ) + if (viewState.isSearching) {
        // Each result keeps its own in-purchase flag and the specification it would get if
        // selected, so the cell shows what a tap would add.
        viewState.searchItems.mapIndexed { index, searchItem ->
            object : BringViewSearchItemCell(
                    itemState = searchItem.item.toListCompilationItemState(
                            isInPurchase = searchItem.isInPurchase,
                            origin = BringViewItemState.Origin.SEARCH,
                            specification = searchItem.newSpecificationIfSelected,
                    ),
                    searchQuery = searchQuery,
                    gridIndex = calculateIndexForGridRecycleView(index, viewState.searchItems.size, columnCount)
            ) {
                // Search result cells are never treated as the same item when diffing
                override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = false
            }
        }
    } else {
        // Outside a search, every purchase item is marked in purchase with no specification
        // passed, and all of them use view type 3.
        viewState.itemsInPurchase.mapIndexed { index, itemInPurchase ->
            BringViewItemCellLegacy(
                    itemState = itemInPurchase.toListCompilationItemState(
                            isInPurchase = true,
                            origin = BringViewItemState.Origin.SEARCH,
                    ),
                    viewType = 3,
                    gridIndex = calculateIndexForGridRecycleView(index, viewState.itemsInPurchase.size, columnCount)
            )
        }
    }
}
