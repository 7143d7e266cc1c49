package ch.evtevex.bring.settings.ui.lists.settings.presentation

import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.ActionItem
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.SettingsTile

/**
 * Each reducer casts the incoming state to BringListSettingsUiState, so any other UiState throws
 * ClassCastException.
 */
class BringListSettingsReducer {

    data class ListSettingsLoadedReducer(val userList: BringUserList, val listTheme: BringListTheme, val listStatus: BringListStatus) : BringMviOnMvvmReducer {

        override fun reduce(state: UiState): UiState {
            state as BringListSettingsUiState

            // Builds a new Success from the loaded data, so any dialog from an earlier state is
            // reset to NoDialog.
            return BringListSettingsUiState.Success(
                listName = userList.listName,
                listTheme = listTheme.themeImage,
                dialog = BringDialog.NoDialog,
                dialogButtonTitle = if (listStatus == BringListStatus.SHARED) R.string.EXIT_LIST else R.string.DELETE_LIST,
                generalListOptions = listOf(
                    SettingsTile(
                        destination = BringListSettingsNavigationDestination.ListSorting(listUuid = userList.listUuid),
                        actionItem = ActionItem(title = R.string.SETTING_SORTING, iconResId = R.drawable.ic_arrow_up_and_down_32),
                    ),
                    SettingsTile(
                        destination = BringListSettingsNavigationDestination.RegionAndLanguage(listUuid = userList.listUuid),
                        actionItem = ActionItem(title = R.string.CHANGE_ARTICLE_LANGUAGE_MENU_TITLE, iconResId = R.drawable.ic_globe_32),
                    ),
                    SettingsTile(
                        destination = BringListSettingsNavigationDestination.Members(listUuid = userList.listUuid),
                        actionItem = ActionItem(title = R.string.LIST_SETTINGS_OPTION_MANAGE_MEMBERS, iconResId = R.drawable.ic_user_two_32),
                    ),
                    SettingsTile(
                        destination = BringListSettingsNavigationDestination.NameAndTheme(userList = userList),
                        actionItem = ActionItem(title = R.string.LIST_SETTINGS_OPTION_LIST_THEME, iconResId = R.drawable.ic_pencil_32),
                    ),
                ),
            )
        }
    }

    /**
     * Only Success carries a dialog, so any other state is returned unchanged.
     */
    data object ProgressDialogReducer : BringMviOnMvvmReducer {
        override fun reduce(state: UiState): UiState {
            val oldState = state as BringListSettingsUiState
            return when (oldState) {
                is BringListSettingsUiState.Success -> oldState.copy(dialog = BringDialog.ProgressToast)
                else -> oldState
            }
        }
    }

    data object DialogDismissedReducer : BringMviOnMvvmReducer {
        override fun reduce(state: UiState): UiState {
            val oldState = state as BringListSettingsUiState
            return when (oldState) {
                is BringListSettingsUiState.Success -> oldState.copy(dialog = BringDialog.NoDialog)
                else -> oldState
            }
        }
    }

    /**
     * Replaces every state, including Success, with Error, which drops the list name and tiles.
     */
    data object ErrorReducer : BringMviOnMvvmReducer {
        override fun reduce(state: UiState): UiState {
            state as BringListSettingsUiState
            return BringListSettingsUiState.Error(
                dialog = BringDialog.ResultToast(
                    R.drawable.ic_error_dialog,
                    null,
                    R.string.NOTICE_ERROR_TEXT,
                ),
            )
        }
    }

    data class AlertDialogReducer(val listStatus: BringListStatus) : BringMviOnMvvmReducer {
        override fun reduce(state: UiState): UiState {
            val oldState = state as BringListSettingsUiState
            return when (oldState) {
                is BringListSettingsUiState.Success -> oldState.copy(
                    dialog = BringDialog.AlertDialog(
                        titleResId = if (listStatus == BringListStatus.SHARED) R.string.EXIT_CONFIRM else R.string.DELETE_CONFIRM,
                    ),
                )

                else -> oldState

            }
        }
    }

    /**
     * The cast still runs, so a state of another type fails here as well.
     */
    data object NoOpReducer : BringMviOnMvvmReducer {
        override fun reduce(state: UiState): UiState {
            val oldState = state as BringListSettingsUiState
            return oldState
        }
    }
}
