/*
 * Immutable snapshot of the list-compilation search screen, holding both the raw search state and
 * the cells built for the list.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.search.common.BringItemSearchManager

/**
 * searchQuery, isSearching, searchQueryFromExamples and itemToAddOnEnter also appear in SearchCell
 * as its constructor values.
 */
data class BringListCompilationSearchViewState(
	val success: Boolean,
	val itemSearchExamples: List<String>,
	val isSearching: Boolean,
	val searchQuery: String,
	val searchQueryFromExamples: Boolean,
	val itemsInPurchase: List<BringItem>,
	val searchItems: List<BringItemSearchManager.BringSearchItem>,
	val numberOfItemsAdded: Int,
	val columnCount: Int,
	val itemToAddOnEnter: BringItemSearchManager.BringSearchItem?,
	val cells: List<BringRecyclerViewCell>,
)
