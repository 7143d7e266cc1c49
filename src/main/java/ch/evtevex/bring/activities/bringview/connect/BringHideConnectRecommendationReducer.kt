/*
 * Removes the connect recommendations section by clearing both its cell holder and its section
 * state.
 */
package ch.evtevex.bring.activities.bringview.connect

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer

object BringHideConnectRecommendationReducer : BringViewStateReducer {
    override fun reduce(previousState: BringViewState): BringViewState {
        // With the section state null, BringConnectRecommendationOpenCloseReducer leaves the state
        // untouched.
        return previousState.copy(mainViewCellHolder = previousState.mainViewCellHolder.copy(connectRecommendationSection = null),
            connectRecommendationsSectionState = null
        )
    }
}
