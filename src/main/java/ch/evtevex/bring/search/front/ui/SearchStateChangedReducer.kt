/*
 * Switches the sheet to the given search state, clears the current selection and rebuilds the
 * non-search cells without it.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.search.front.model.BottomSearchState

class SearchStateChangedReducer(private val newSearchState: BottomSearchState) : BringMviReducer<BringItemSearchViewState> {

    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {

        // The selection is passed as null explicitly because previousState still holds the old
        // one. searchStateChanged is true only on a real change, so COLLAPSED to COLLAPSED stays
        // false.
        return previousState.copy(
                cells = BringSearchCellsMapper(previousState, selection = null)
                        .getCellsWhileNotSearching(newSearchState),
                searchState = newSearchState,
                currentSelection = null,
                searchStateChanged = previousState.searchState != newSearchState
        )
    }
}
