/*
 * Shows a result toast on the current screen, chosen by wasSuccessful: a success icon with the
 * notification-sent message, or the same error toast that GenericErrorReducer builds. Unlike
 * GenericErrorReducer, it does not pass isRefreshing and does not special-case Init or NoInternet;
 * it only hands the dialog to copyCommon.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

class ResultToastReducer(
    val wasSuccessful: Boolean
) : BringListActivitystreamReducer {

    override fun reduce(previousState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = previousState
        return oldScreenState.copyCommon(
            dialog = if (wasSuccessful) {
                BringDialog.ResultToast(
                    iconId = R.drawable.ic_success_dialog,
                    titleResId = R.string.NOTICE_SUCCESS_TITLE,
                    messageResId = R.string.LIST_NOTIFICATION_SENT
                )
            } else {
                BringDialog.ResultToast(
                    iconId = R.drawable.ic_error_dialog,
                    titleResId = R.string.NOTICE_ERROR_TITLE,
                    messageResId = R.string.NOTICE_ERROR_TEXT
                )
            }
        )
    }
}
