/*
 * Turns the catalog view state into the flat list of recycler cells that the catalog screen shows.
 * generateCells lays out a header with the user's name, then the purchase, popular and
 * often-forgotten sections, each behind a text section header. toCells turns each section's items
 * into grid item cells.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.homeview.common.BringViewItemCellLegacy
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.onboarding.listcompilation.ui.CatalogHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes
import ch.evtevex.bring.onboarding.listcompilation.ui.toListCompilationItemState

internal fun generateCells(user: BringUser?, listContent: BringListContent, state: BringListCompilationCatalogViewState): List<BringRecyclerViewCell> {
    val purchaseCells = state.purchaseItems.toCells(listContent, state, true)
    // The order is fixed: header, purchase title, then the purchase items or a single
    // nothing-to-purchase cell, popular title and items, often-forgotten title and items. For
    // example, 2 purchase, 0 popular and 3 often-forgotten items give 1+1+2+1+0+1+3 = 9 cells.
    // Only the purchase section has an empty placeholder, so the other titles appear even with no
    // items.
    val cells: List<BringRecyclerViewCell> =
        listOf<BringRecyclerViewCell>(CatalogHeaderCell(user?.name ?: ""))
            .plus(TextResourceCell(ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE, R.string.SECTION_ITEMS_TO_PURCHASE))
            .plus(
                if (purchaseCells.isEmpty()) {
                    listOf(TextResourceCell(ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE_EMPTY, R.string.NOTHING_TO_PURCHASE))
                } else {
                    purchaseCells
                },
            )
            .plus(TextResourceCell(ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_POPULAR, R.string.LIST_COMPILATION_CATALOG_SECTION_POPULAR_ARTICLES))
            .plus(state.popularItems.toCells(listContent, state, false))
            .plus(
                TextResourceCell(
                    ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_OFTEN_FORGOTTEN,
                    R.string.LIST_COMPILATION_CATALOG_SECTION_OFTEN_FORGOTTEN_ARTICLES,
                )
            )
            .plus(state.oftenForgottenItems.toCells(listContent, state, false))
    return cells
}

/**
 * Indices restart at zero for each list passed in, so grid positions are computed per section. The
 * ArrayList is sized to the list up front.
 */
fun List<BringItem>.toCells(listContent: BringListContent, state: BringListCompilationCatalogViewState, isOnList: Boolean): ArrayList<BringRecyclerViewCell> = mapIndexedTo(ArrayList(size)) { idx: Int, item ->
    val layoutSpanSize = state.columnCount
    val itemPositionIndexAtZero = idx

    val sizeOfDataset = size
    // Only items on the list show their specification.
    val articleDetailsPresentable = item.toListCompilationItemState(
        isInPurchase = listContent.isInToBePurchased(item),
        origin = BringViewItemState.Origin.CATALOG,
        specification = if (isOnList) item.specification else "",
    )
    val viewType = 5
    // The grid position is derived from the item's index within this section, the section size and
    // the column count. It is stored as the cell's gridIndex.
    val rowNumber = calculateIndexForGridRecycleView(itemPositionIndexAtZero, sizeOfDataset, layoutSpanSize)
    BringViewItemCellLegacy(
        itemState = articleDetailsPresentable,
        viewType = viewType,
        gridIndex = rowNumber
    )
}
