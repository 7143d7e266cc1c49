/*
 * Shows a progress toast on the current screen by passing BringDialog.ProgressToast to copyCommon.
 * isRefreshing is not passed here.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

object ProgressBarReducer : BringListActivitystreamReducer {

    override fun reduce(oldState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = oldState
        return oldScreenState.copyCommon(dialog = BringDialog.ProgressToast)
    }
}
