/*
 * Replaces any screen state with NoInternet, clearing the dialog and stopping refreshing. Nothing
 * from the previous state is carried over, not even a loaded timeline.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

object NoInternetReducer : BringListActivitystreamReducer {

    override fun reduce(oldState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = oldState

        return BringListActivitystreamScreenState.NoInternet(
            dialog = BringDialog.NoDialog,
            isRefreshing = false
        )
    }
}
