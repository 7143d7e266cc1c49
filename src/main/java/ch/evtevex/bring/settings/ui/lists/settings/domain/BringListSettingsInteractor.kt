package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import javax.inject.Inject

/**
 * Bundles the dependencies that the list-settings intent handlers reach through, and turns each
 * kind of user intent into its reducers.
 */
class BringListSettingsInteractor @Inject constructor(
	val listsManager: BringListsManager,
	val bringThemeManager: BringListThemeManager,
	val userSettings: BringUserSettings,
	val navigator: BringListSettingsNavigator,
) {

	/** One loaded-settings (or error) reducer per LoadData intent. */
	fun loadDataIntent(intents: Flow<BringListSettingsUserIntent.LoadData>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
		LoadDataIntentMappingFlow(intents, this)

	/** Opens the chosen destination; the state stays unchanged. */
	fun settingsActionIntent(intents: Flow<BringListSettingsUserIntent.OpenSettings>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
		SettingsActionIntentMappingFlow(intents.onEach { SettingsActionIntentHandler(this).invoke(it) })

	/** Asks for confirmation before the list is left or deleted. */
	fun exitListRequestIntent(intents: Flow<BringListSettingsUserIntent.ExitListRequest>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
		ExitListRequestIntentMappingFlow(intents, this)

	fun onDialogDismissedIntent(intents: Flow<BringListSettingsUserIntent.DialogDismissed>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
		OnDialogDismissedIntentMappingFlow(intents)

	/** Leaves the list; a newer exit intent cancels the one still running. */
	@OptIn(ExperimentalCoroutinesApi::class)
	fun exitListIntent(intents: Flow<BringListSettingsUserIntent.ExitList>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
		intents.transformLatest { exitList -> ExitListIntentFlatMapLatest(this@BringListSettingsInteractor).invoke(this, exitList) }
}
