/*
 * Activates the chosen filter, empties the stream and sets refreshing while the given tags become
 * the selection.
 */
package ch.evtevex.bring.inspirations.ui.stream


internal class FilterChangedReducer(
    val selectedFilterId: String,
    val filterTags: List<String>
) : BringInspirationStreamReducer {
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        // Only cells whose id matches become active. With no match, indexOfFirst yields -1.
        val filterCells = previousState.filterCells.map {
            it.copy(isActive = it.id == selectedFilterId)
        }

        return previousState.copy(
            filterCells = filterCells,
            streamCells = emptyList(),
            selectedFilterIndex = filterCells.indexOfFirst { it.isActive },
            refreshing = true,
            selectedFilters = filterTags
        )
    }
}
