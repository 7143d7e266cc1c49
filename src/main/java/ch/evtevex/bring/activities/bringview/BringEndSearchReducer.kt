/*
 * Reducer that leaves search mode, sets search-field focus to keepFocus, and rebuilds the main
 * cells without search results.
 */
package ch.evtevex.bring.activities.bringview

class BringEndSearchReducer(private val keepFocus: Boolean) : BringViewStateReducer {

    override fun reduce(previous: BringViewState): BringViewState = when {
        // Returns the same instance when no search is active and focus already matches, so nothing
        // is copied.
        previous.searchState == null && previous.searchFieldFocused == keepFocus -> previous
        previous.searchState == null -> previous.copy(searchFieldFocused = keepFocus)
        else -> {
            val newState = previous.copy(searchState = null, searchFieldFocused = keepFocus)
            // Cells are rebuilt from the search-cleared state at the previous column count.
            val newMainCellViewHolder = getMainCellViewHolder(newState, previous.columnCount)
            newState.copy(suggestedSpecifications = null, mainCellViewHolder = newMainCellViewHolder)
        }
    }
}
