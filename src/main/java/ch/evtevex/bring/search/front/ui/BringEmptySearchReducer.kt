/*
 * Moves the sheet from SEARCHING to EMPTY and rebuilds the non-search cells for EMPTY. Any other
 * state is returned unchanged.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.search.front.model.BottomSearchState

class BringEmptySearchReducer : BringMviReducer<BringItemSearchViewState> {

    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState =
            if (previousState.searchState == BottomSearchState.SEARCHING) {
                // This branch runs only from SEARCHING, so searchStateChanged below always comes
                // out true.
                val newState = BottomSearchState.EMPTY
                previousState.copy(
                        cells = BringSearchCellsMapper(previousState).getCellsWhileNotSearching(newState),
                        searchState = newState,
                        searchStateChanged = previousState.searchState != newState
                )
            } else {
                previousState
            }
}
