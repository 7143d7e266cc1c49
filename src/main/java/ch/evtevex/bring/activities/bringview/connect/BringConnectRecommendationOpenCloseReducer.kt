/*
 * Flips the connect recommendations section between open and closed and rebuilds its cells to
 * match.
 */
package ch.evtevex.bring.activities.bringview.connect

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.getConnectRecommnedationsCellHolder

object BringConnectRecommendationOpenCloseReducer : BringViewStateReducer {
    override fun reduce(previousState: BringViewState): BringViewState {
        // With no section state there is nothing to toggle, so the state is kept.
        if (previousState.connectRecommendationsSectionState == null) {
            return previousState
        }

        val newSectionOpenState = !previousState.connectRecommendationsSectionState.open
        val updatedSectionState = previousState.connectRecommendationsSectionState.copy(open = newSectionOpenState)
        // The cell holder and the section state are replaced together so that both agree on the
        // new open flag.
        return previousState.copy(mainViewCellHolder = previousState.mainViewCellHolder.copy(
            connectRecommendationSection = getConnectRecommnedationsCellHolder(updatedSectionState)
        ),
            connectRecommendationsSectionState = updatedSectionState)
    }
}
