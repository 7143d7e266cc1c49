/*
 * Deselects every filter (index -1) and ends refreshing, keeping all other fields, stream cells
 * included.
 */
package ch.evtevex.bring.inspirations.ui.stream


internal object ClearReducer : BringInspirationStreamReducer {
    override fun reduce(previousState: BringInspirationStreamViewState) = previousState.copy(
        selectedFilterIndex = -1,
        refreshing = false
    )
}
