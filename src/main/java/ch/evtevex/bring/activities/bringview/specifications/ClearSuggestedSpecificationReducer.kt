/*
 * Drops any suggested specifications from the view state, returning the same state instance when
 * there are none so nothing is copied.
 */
package ch.evtevex.bring.activities.bringview.specifications

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer

object ClearSuggestedSpecificationReducer : BringViewStateReducer {

    override fun reduce(previousState: BringViewState): BringViewState {
        if (previousState.suggestedSpecifications == null) {
            return previousState
        } else {
            return previousState.copy(
                    suggestedSpecifications = null
            )
        }
    }
}
