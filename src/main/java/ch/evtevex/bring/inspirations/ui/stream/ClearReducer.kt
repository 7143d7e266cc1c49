package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object ClearReducer : BringMviReducer<BringInspirationStreamViewState> {
    /**
     * Only the filter index and the refresh flag are reset. Filters, tags and stream cells are
     * kept.
     */
    override fun reduce(previousState: BringInspirationStreamViewState) = previousState.copy(
        selectedFilterIndex = -1,
        refreshing = false
    )
}
