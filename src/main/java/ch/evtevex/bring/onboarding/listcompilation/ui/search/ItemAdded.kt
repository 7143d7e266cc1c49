/*
 * Updates the state after an item is toggled in or out of purchase: it adjusts a running counter,
 * refreshes the purchase items, clears the search and rebuilds the cells.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState

internal class ItemAdded(private val listContent: BringListContent, private val nowInPurchase: Boolean) : BringMviReducer<BringListCompilationSearchViewState> {
	override fun reduce(previousState: BringListCompilationSearchViewState): BringListCompilationSearchViewState {
		// The counter rises by one when the item is now in purchase and falls by one otherwise, so
		// 1 becomes 2 on an add.
		val numberOfItemsAdded = previousState.numberOfItemsAdded + if (nowInPurchase) 1 else -1
		// success latches: it first turns true when the counter reaches exactly 2, then stays true
		// even after removals.
		return previousState
				.copy(success = previousState.success || numberOfItemsAdded == 2,
						isSearching = false,
						searchQuery = "",
						itemsInPurchase = listContent.purchaseSorted,
						searchItems = listOf(),
						numberOfItemsAdded = numberOfItemsAdded)
				.let { it.copy(cells = generateCells(it, previousState.columnCount)) }
	}
}
