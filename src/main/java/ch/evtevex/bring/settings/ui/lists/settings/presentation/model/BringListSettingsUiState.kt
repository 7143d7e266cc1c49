/*
 * Models the list settings screen as one of three states, and each state carries the dialog to
 * show. Init shows no dialog, Success holds the list name, theme image, exit button label and
 * tiles, and Error holds only a result toast.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.UiState

sealed class BringListSettingsUiState(open val dialog: BringDialog) : UiState {

	data object Init : BringListSettingsUiState(dialog = BringDialog.NoDialog)

	data class Success(
		val listName: String,
		@DrawableRes val listThemeDrawable: Int,
		@StringRes val exitListButtonText: Int,
		val tiles: List<SettingsTile>,
		override val dialog: BringDialog
	) : BringListSettingsUiState(dialog = dialog)

	data class Error(
		override val dialog: BringDialog.ResultToast
	) : BringListSettingsUiState(dialog = dialog)
}
