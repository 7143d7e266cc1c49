/*
 * Turns each LoadData intent into one reducer: it looks the list up in the local store and, if
 * found, resolves its theme by key and reads its nordaDexListStatus for the loaded-settings
 * reducer; a missing list yields the error reducer.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataIntentMappingCollector(
	private val downstream: FlowCollector<BringMviOnMvvmReducer<BringListSettingsUiState>>,
	private val interactor: BringListSettingsInteractor,
) : FlowCollector<BringListSettingsUserIntent.LoadData> {

	override suspend fun emit(value: BringListSettingsUserIntent.LoadData) {

		val userList = interactor.listsManager.localListStore.getUserList(value.listUuid)
		// A null lookup, such as an unknown listUuid, never reaches the theme manager.
		val reducer = if (userList != null) {

			val bringThemeByKey = interactor.bringThemeManager.getThemeByKey(userList.listTheme)
			BringListSettingsReducer.ListSettingsLoadedReducer(userList, bringThemeByKey, interactor.listsManager.nordaDexListStatus(value.listUuid))
		} else {
			BringListSettingsReducer.ErrorReducer
		}
		downstream.emit(reducer)
	}
}
