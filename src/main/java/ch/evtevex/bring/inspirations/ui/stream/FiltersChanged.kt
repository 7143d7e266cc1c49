package ch.evtevex.bring.inspirations.ui.stream

/**
 * Reducer, which updates state with its filters.
 * If no new filter is supplied as a parameter, the current filters are passed through unchanged.
 *
 * Recreates the StreamCells with tab selection, if filters have changed to reflect the source
 * data.
 * Filters, which have no or only empty tag assignments are not used to reduce the amount of content.
 */
internal class FiltersChanged(
    private val newFilterViewModel: InspirationStreamFilterViewModel?,
) : BringInspirationStreamReducer {

    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        var tempState = previousState
        val (filterViewModels, selectedTabIndex) = reduceNewFilters(
            newFilterViewModel,
            previousState.inspirationStreamFilters,
        )
        // Reference check on purpose: with no new filter the same list instance comes back, so
        // cells are rebuilt only on a new list or a size mismatch with the cells.
        val filtersChanged =
            previousState.inspirationStreamFilters.size != previousState.filterCells.size
                    || previousState.inspirationStreamFilters !== filterViewModels

        if (filtersChanged) {
            tempState = previousState.copy(
                inspirationStreamFilters = filterViewModels,
                filterCells = filterViewModels.map(::InspirationStreamFilterCell),
            )
        }

        val currentSearchTags = getAllActiveNonEmptyTags(filterViewModels)
        val filteredByTags = filterInspirationStreamItems(
            allItems = tempState.allInspirationStreamItems,
            tags = currentSearchTags,
        )
        val streamCells = getInspirationStreamCells(filteredByTags)

        // Keeps the previous cell list when the recomputed cells are equal.
        val newState = if (previousState.streamCells != streamCells) {
            tempState.copy(streamCells = streamCells)
        } else {
            tempState
        }

        // Stream jumps to the top; the filter position is the chosen tab, or -1 when no filter was
        // passed or its id matched none.
        return newState.copy(
            scrollPositionFilters = selectedTabIndex,
            scrollPositionStream = 0,
            isContentLoading = false,
        )
    }

    /**
     * Applies the active state of the new filter and deactivates all other filters.
     *
     * @param newFilterViewModel New selected filter which should be set active.
     * @param previousFilterViewModels filters, which will be passed through.
     *
     * @return Pair of the filters and the index of the selected tab (-1 if none).
     */
    private fun reduceNewFilters(
        newFilterViewModel: InspirationStreamFilterViewModel?,
        previousFilterViewModels: List<InspirationStreamFilterViewModel>,
    ): Pair<List<InspirationStreamFilterViewModel>, Int> {
        var selectedTabIndex = -1

        val filterViewModels = if (newFilterViewModel != null) {
            // mapIndexed always yields a new list, so any non-null filter counts as changed. If no
            // id matches, every filter ends inactive.
            previousFilterViewModels.mapIndexed { index, filterViewModel ->
                if (filterViewModel.id == newFilterViewModel.id) {
                    selectedTabIndex = index

                    // The incoming isActive is taken as is; if it is false, no filter stays
                    // active.
                    filterViewModel.copy(isActive = newFilterViewModel.isActive)
                } else {
                    // Unchanged filters keep their instance so the identity check in
                    // InspirationStreamFilterCell sees them as unchanged.
                    if (filterViewModel.isActive) {
                        filterViewModel.copy(isActive = false)
                    } else {
                        filterViewModel
                    }
                }
            }
        } else {
            previousFilterViewModels
        }

        return filterViewModels to selectedTabIndex
    }

}
