package ch.evtevex.bring.activities.bringview.specifications

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer

/**
 * When the recently section is being edited, this reducer brings it into a drag selecting state.
 */
class EnterDragSelectRecentlyReducer(private val dragSelectingPosition: Int) : BringViewStateReducer {

    override fun reduce(previousState: BringViewState): BringViewState {

        // Outside editing mode the request is ignored and the state is returned unchanged.
        if (!previousState.recentlySection.editing) {
            return previousState
        }

        // Stores the given position together with the flag.
        val recentlySectionState = previousState.recentlySection.copy(
                isDragSelecting = true,
                dragSelectingPosition = dragSelectingPosition)

        return previousState.copy(
                recentlySection = recentlySectionState
        )
    }
}
