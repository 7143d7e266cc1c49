/*
 * Resets the search state (searching off, empty query, no results, no item to add on enter) and
 * then rebuilds the cells from that cleared copy.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState

internal object ClearSearchReducer : BringMviReducer<BringListCompilationSearchViewState> {
	override fun reduce(previousState: BringListCompilationSearchViewState): BringListCompilationSearchViewState = previousState.let {
		it.copy(isSearching = false,
				searchQuery = "",
				searchItems = listOf(),
				itemToAddOnEnter = null)
	}.let {
		// The column count carries over unchanged from the previous state.
		it.copy(cells = generateCells(it, previousState.columnCount))
	}
}
