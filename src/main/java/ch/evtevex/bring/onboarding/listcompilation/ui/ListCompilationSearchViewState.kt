/*
 * Holds one immutable snapshot of the search screen: the query and search status, the items
 * already in the purchase, search results, counts, grid columns and the cells shown.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.search.common.BringItemSearchManager.BringSearchItem

/**
 * itemToAddOnEnter is nullable, so a snapshot can offer no item for the enter key.
 */
internal data class ListCompilationSearchViewState(
    val success: Boolean,
    val itemSearchExamples: List<String>,
    val isSearching: Boolean,
    val searchQuery: String,
    val searchQueryFromExamples: Boolean,
    val itemsInPurchase: List<BringItem>,
    val searchItems: List<BringSearchItem>,
    val numberOfItemsAdded: Int,
    val columnCount: Int,
    val itemToAddOnEnter: BringSearchItem?,
    val cells: List<BringRecyclerViewCell>
)
