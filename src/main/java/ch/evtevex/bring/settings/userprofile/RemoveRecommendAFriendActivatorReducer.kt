/*
 * Reducer that returns the previous state with every RecommandAFriendCell removed from its cells,
 * keeping all other fields through copy.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviReducer

object RemoveRecommendAFriendActivatorReducer : BringMviReducer<BringProfilePictureViewState> {
    override fun reduce(previousState: BringProfilePictureViewState): BringProfilePictureViewState {
        val oldCellList = previousState.cells
        // mapNotNull turns recommend cells into null and drops them while keeping the other cells
        // in order, so a state without one comes back with an equal list.
        val newCellList = oldCellList.mapNotNull {
            when (it) {
                is RecommandAFriendCell -> null
                else -> it
            }
        }
        return previousState.copy(cells = newCellList)
    }
}
