/*
 * Builds the recycler cells for the onboarding search screen: a header, a search input cell, then
 * either the current search results or the items already in purchase. The state's success flag
 * picks the header and isSearching picks the body. columnCount is passed in and spreads items over
 * grid columns by position modulo the count, so it must be above zero.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.BringViewItemCell
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewState
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes.VIEW_TYPE_CATALOG_ITEM
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes.VIEW_TYPE_SEARCH_ITEM
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchCell
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.SuccessHeaderCell
import ch.evtevex.bring.search.common.BringItemSearchManager.BringSearchItem
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal fun generateCells(state: ListCompilationSearchViewState,
						   columnCount: Int): List<BringRecyclerViewCell> {

	val cells: MutableList<BringRecyclerViewCell> = mutableListOf(
		if (!state.success) {
			SearchHeaderCell(state.itemSearchExamples)
		} else {
			SuccessHeaderCell(Unit)
		},

		SearchCell(
			isSearching = state.isSearching,
			searchQuery = state.searchQuery,
			searchQuerySuggestedByUser = state.searchQueryFromExamples,
			itemToAddOnEnter = state.itemToAddOnEnter,
		)
	)

	// Only one of the two lists is shown at a time: while searching, results replace the purchase
	// items entirely, even when there are no results.
	cells += if (state.isSearching) {
		state.searchItems.mapIndexed { position: Int, searchItem: BringSearchItem ->
			mapSearchItemViewCell(
				it = searchItem,
				position = position,
				searchQuery = state.searchQuery,
				columnCount = columnCount
			)
		}

	} else {
		state.itemsInPurchase.mapIndexed { position, bringItem ->
			bringItem.mapItemViewCell(
				position = position,
				columnCount = columnCount
			)
		}
	}

	return cells
}

/**
 * Wraps a search hit in an anonymous cell subclass. The specification shown is the one the hit
 * would apply if selected, and purchase status comes from the hit rather than from list content.
 * The item state's searchQuery stays empty while the cell itself gets the live query.
 */
fun mapSearchItemViewCell(it: BringSearchItem,
						  position: Int,
						  searchQuery: String,
						  columnCount: Int): BringRecyclerViewCell =

	object : BringViewSearchItemCell(
		viewState = BringViewItemState(
			item = it.item,

			itemId = it.item.itemId,
			itemName = it.item.name,
			itemSpecification = it.newSpecificationIfSelected,

			isHighlighted = false,
			searchQuery = "",
			isBeingEdited = false,
			isInPurchaseSection = it.isInPurchase,
			isInToBePurchasedSection = false,
		),
		showDescriptionAndImage = false,
		searchQuery = searchQuery,
		column = position % columnCount,
		viewType = VIEW_TYPE_SEARCH_ITEM.ordinal
	) {
		// Reports no match against any other cell, including one built from the same hit, so two
		// search cells are never treated as the same item.
		override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = false
	}

/**
 * Every item here comes from itemsInPurchase, so it is marked as in purchase and keeps its own
 * specification.
 */
private fun BringItem.mapItemViewCell(position: Int,
									  columnCount: Int) =
	BringViewItemCell(
		viewState = BringViewItemState(
			item = this,

			itemId = this.itemId,
			itemName = this.name,
			itemSpecification = this.specification,

			isHighlighted = false,
			searchQuery = "",
			isBeingEdited = false,
			isInPurchaseSection = true,
			isInToBePurchasedSection = false
		),
		column = position % columnCount,
		viewType = VIEW_TYPE_CATALOG_ITEM.ordinal
	)
