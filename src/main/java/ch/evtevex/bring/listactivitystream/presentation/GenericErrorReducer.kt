/*
 * Turns any screen state into one that shows a generic error toast and stops refreshing. Init and
 * NoInternet states are replaced by a fresh Init that carries the toast. Every other state goes
 * through copyCommon with the toast and isRefreshing set to false.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

object GenericErrorReducer : BringListActivitystreamReducer {

    override fun reduce(previousState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = previousState

        val dialog = BringDialog.ResultToast(
            iconId = R.drawable.ic_error_dialog,
            titleResId = R.string.NOTICE_ERROR_TITLE,
        messageResId = R.string.NOTICE_ERROR_TEXT,
        )

        // Because NoInternet is mapped to Init here, the screen stops showing the offline state
        // after an error.
        return when (oldScreenState) {
            is BringListActivitystreamScreenState.Init, is BringListActivitystreamScreenState.NoInternet -> {
                BringListActivitystreamScreenState.Init(
                    dialog = dialog,
                    isRefreshing = false
                )
            }
            else -> {
                oldScreenState.copyCommon(dialog = dialog, isRefreshing = false)
            }
        }
    }
}
