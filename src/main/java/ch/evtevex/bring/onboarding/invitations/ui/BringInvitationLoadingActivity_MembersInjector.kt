/*
 * Builds the ordered cell lists for two list-compilation screens from their view states. The
 * search variant emits a header and the search field, then either search result cells or cells for
 * the items already in purchase, depending on whether a search is running. The catalog variant
 * emits a greeting header and three titled sections (purchase, popular and often forgotten), each
 * mapped through the shared toCells extension. Every item cell gets a grid position computed from
 * its index, its section size and the column count, so the column count must match the grid the
 * cells are shown in.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import ch.evtevex.bring.R
import ch.evtevex.bring.base.common.calculateIndexForGridRecycleView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.homeview.common.BringViewItemCellLegacy
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.onboarding.listcompilation.ui.CatalogHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewState
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchCell
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.SuccessHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.catalog.ListCompilationCatalogViewState
import ch.evtevex.bring.onboarding.listcompilation.ui.search.mapSearchItemViewCell
import ch.evtevex.bring.utils.extensions.orDefault

/**
 * Cell order is fixed: header first, search field second, then one cell per search result or
 * purchase item.
 */
fun generateCells(
    state: ListCompilationSearchViewState,
    columnCount: Int
): List<BringRecyclerViewCell> {
    // The first cell switches to a success header once state.success is set, so the search
    // examples are only shown before that.
    val headerCells = listOf<BringRecyclerViewCell>(
        if (!state.success) SearchHeaderCell(state.itemSearchExamples) else SuccessHeaderCell(Unit),
        SearchCell(
            state.isSearching,
            state.searchQuery,
            state.searchQueryFromExamples,
            state.itemToAddOnEnter
        )
    )
    return if (state.isSearching) {
        // While searching, results replace the purchase items, and each result's grid position is
        // computed against the result count, not the purchase count.
        headerCells + state.searchItems.mapIndexed { index, searchItem ->
            mapSearchItemViewCell(
                searchItem,
                state.searchQuery,
                index,
                state.searchItems.size,
                columnCount
            )
        }
    } else {
        // Outside a search, the chosen purchase items are shown, each flagged as in the purchase
        // list, with its specification as extra info and SEARCH as origin.
        headerCells + state.itemsInPurchase.mapIndexed { index, bringItem ->
            BringViewItemCellLegacy(
                BringViewItemState(
                    bringItem = bringItem,
                    itemId = bringItem.itemId,
                    itemName = bringItem.name,
                    additionalInfo = bringItem.specification,
                    isSectionHeader = false,
                    sectionTitle = "",
                    shouldHideCheckBox = false,
                    isInToBePurchased = true,
                    isUserList = false,
                    viewItemOrigin = BringViewItemState.Origin.SEARCH,
                    selectionGroups = listOf()
                ),
                3,
                index.calculateIndexForGridRecycleView(state.itemsInPurchase.size, columnCount)
            )
        }
    }
}

/**
 * Maps one catalog section to item cells. Purchase state is looked up per item in listContent,
 * while the grid position uses this list's own size, so each section lays out its grid on its own.
 */
internal fun List<BringItem>.toCells(
    listContent: BringListContent,
    buildMetaData: ListCompilationCatalogViewState,
    isUserOrNewList: Boolean
) = mapIndexed { index, bringItem ->
    BringViewItemCellLegacy(
        BringViewItemState(
            bringItem = bringItem,
            itemId = bringItem.itemId,
            itemName = bringItem.name,
            additionalInfo = "",
            isSectionHeader = false,
            sectionTitle = "",
            shouldHideCheckBox = false,
            isInToBePurchased = listContent.isInToBePurchased(bringItem),
            isUserList = isUserOrNewList,
            viewItemOrigin = BringViewItemState.Origin.CATALOG,
            selectionGroups = listOf()
        ),
        5,
        index.calculateIndexForGridRecycleView(this.size, buildMetaData.columnCount)
    )
}

fun generateCells(
    user: BringUser?,
    listContent: BringListContent,
    newState: ListCompilationCatalogViewState
): List<BringRecyclerViewCell> {
    // A missing user or missing name falls back to an empty string through orDefault.
    val headerCells = listOf<BringRecyclerViewCell>(CatalogHeaderCell(user?.name.orDefault("")))

    // purchase section: header followed by either an empty hint or the items to purchase
    val purchaseCells = mutableListOf<BringRecyclerViewCell>(
        TextResourceCell(
            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE,
            R.string.SECTION_ITEMS_TO_PURCHASE
        )
    )
    // An empty purchase section still gets its title followed by a hint cell, so the section never
    // disappears from the list.
    if (newState.purchaseItems.isEmpty()) {
        purchaseCells.add(
            TextResourceCell(
                ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE_EMPTY,
                R.string.NOTHING_TO_PURCHASE
            )
        )
    } else {
        // Only purchase items are passed true for the user-list flag; the popular and
        // often-forgotten items below pass false.
        purchaseCells.addAll(newState.purchaseItems.toCells(listContent, newState, true))
    }

    // The popular and often-forgotten sections always show their title, even when they have no
    // items.
    val popularCells = listOf<BringRecyclerViewCell>(
        TextResourceCell(
            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_POPULAR,
            R.string.LIST_COMPILATION_CATALOG_SECTION_POPULAR_ARTICLES
        )
    ) + newState.popularItems.toCells(listContent, newState, false)

    val oftenForgottenCells = listOf<BringRecyclerViewCell>(
        TextResourceCell(
            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_OFTEN_FORGOTTEN,
            R.string.LIST_COMPILATION_CATALOG_SECTION_OFTEN_FORGOTTEN_ARTICLES
        )
    ) + newState.oftenForgottenItems.toCells(listContent, newState, false)

    // Resulting order is greeting header, purchase section, popular section, then often-forgotten
    // section.
    return headerCells + purchaseCells + popularCells + oftenForgottenCells
}
