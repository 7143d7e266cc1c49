/*
 * Turns list settings events into new screen states through small reducer objects, each mapping a
 * previous BringListSettingsUiState to the next. Loaded data and errors replace the whole state
 * whatever came before. The dialog reducers only rewrite the dialog of a Success state and hand
 * any other state back unchanged, so a progress or confirm dialog requested before the settings
 * have loaded is dropped.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation

import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.ActionItem
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.SettingsTile

/**
 * The reducers of the list settings screen.
 */
class BringListSettingsReducer {

    data class ListSettingsLoadedReducer(val userList: BringUserList, val listTheme: BringListTheme, val listStatus: BringListStatus) : BringMviOnMvvmReducer<BringListSettingsUiState> {

        /**
         * Ignores the previous state and builds a fresh Success from the loaded list, so any
         * dialog shown before is cleared to NoDialog.
         */
        override fun reduce(previousState: BringListSettingsUiState): BringListSettingsUiState {
            // The exit button text follows the list status: a SHARED list offers exiting it, and
            // any other status offers deleting it.
            return BringListSettingsUiState.Success(
                listName = userList.listName,
                listThemeDrawable = listTheme.themeImage,
                dialog = BringDialog.NoDialog,
                exitListButtonText = if (listStatus == BringListStatus.SHARED) R.string.EXIT_LIST else R.string.DELETE_LIST,
                tiles = listOf(
                    SettingsTile(
                        settingsNavigationDestination = BringListSettingsNavigationDestination.ListSorting(listUuid = userList.listUuid),
                        action = ActionItem(actionItemText = R.string.SETTING_SORTING, actionItemIcon = R.drawable.ic_arrow_up_and_down_32),
                    ),
                    SettingsTile(
                        settingsNavigationDestination = BringListSettingsNavigationDestination.RegionAndLanguage(listUuid = userList.listUuid),
                        action = ActionItem(actionItemText = R.string.CHANGE_ARTICLE_LANGUAGE_MENU_TITLE, actionItemIcon = R.drawable.ic_globe_32),
                    ),
                    SettingsTile(
                        settingsNavigationDestination = BringListSettingsNavigationDestination.Members(listUuid = userList.listUuid),
                        action = ActionItem(actionItemText = R.string.LIST_SETTINGS_OPTION_MANAGE_MEMBERS, actionItemIcon = R.drawable.ic_user_two_32),
                    ),
                    SettingsTile(
                        settingsNavigationDestination = BringListSettingsNavigationDestination.NameAndTheme(userList = userList),
                        action = ActionItem(actionItemText = R.string.LIST_SETTINGS_OPTION_LIST_THEME, actionItemIcon = R.drawable.ic_pencil_32),
                    ),
                ),
            )
        }
    }

    data object ProgressDialogReducer : BringMviOnMvvmReducer<BringListSettingsUiState> {
        /**
         * Shows the progress toast over a loaded screen. A state that is not Success, such as
         * Error, is returned as it is.
         */
        override fun reduce(previousState: BringListSettingsUiState): BringListSettingsUiState {
            val oldState = previousState
            return when (oldState) {
                is BringListSettingsUiState.Success -> oldState.copy(dialog = BringDialog.ProgressToast)
                else -> oldState
            }
        }
    }

    data object DialogDismissedReducer : BringMviOnMvvmReducer<BringListSettingsUiState> {
        /**
         * Sets the dialog back to NoDialog on a Success state, which closes whichever progress,
         * alert or result dialog was showing. Other states are returned as they are.
         */
        override fun reduce(previousState: BringListSettingsUiState): BringListSettingsUiState {
            val oldState = previousState
            return when (oldState) {
                is BringListSettingsUiState.Success -> oldState.copy(dialog = BringDialog.NoDialog)
                else -> oldState
            }
        }
    }

    data object ErrorReducer : BringMviOnMvvmReducer<BringListSettingsUiState> {
        override fun reduce(previousState: BringListSettingsUiState): BringListSettingsUiState {
            // Discards the previous state, including the list name and tiles, and yields an Error
            // state whose only content is a result toast with the error icon and the generic error
            // notice.
            return BringListSettingsUiState.Error(
                dialog = BringDialog.ResultToast(
                    R.drawable.ic_error_dialog,
                    null,
                    R.string.NOTICE_ERROR_TEXT,
                ),
            )
        }
    }

    data class AlertDialogReducer(val listStatus: BringListStatus) : BringMviOnMvvmReducer<BringListSettingsUiState> {
        /**
         * Asks for confirmation with wording that matches the exit button: SHARED gives the exit
         * confirmation and any other status the delete confirmation. Applies only to Success.
         */
        override fun reduce(previousState: BringListSettingsUiState): BringListSettingsUiState {
            val oldState = previousState
            return when (oldState) {
                is BringListSettingsUiState.Success -> oldState.copy(
                    dialog = BringDialog.AlertDialog(
                        messageResId = if (listStatus == BringListStatus.SHARED) R.string.EXIT_CONFIRM else R.string.DELETE_CONFIRM,
                    ),
                )

                else -> oldState

            }
        }
    }

    /**
     * Leaves the state unchanged.
     */
    data object NoOpReducer : BringMviOnMvvmReducer<BringListSettingsUiState> {
        override fun reduce(previousState: BringListSettingsUiState): BringListSettingsUiState {
            val oldState = previousState
            return oldState
        }
    }
}
