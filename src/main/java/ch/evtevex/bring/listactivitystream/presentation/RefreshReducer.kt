/*
 * Marks the current screen as refreshing through copyCommon with isRefreshing set to true and no
 * dialog. The loaded, error and no-internet reducers set the flag back to false.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

object RefreshReducer : BringListActivitystreamReducer {

    override fun reduce(oldState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = oldState
        return oldScreenState.copyCommon(isRefreshing = true)
    }
}
