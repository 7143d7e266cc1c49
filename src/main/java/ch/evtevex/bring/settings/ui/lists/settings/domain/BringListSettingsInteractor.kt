package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import javax.inject.Inject

/**
 * Bundles the dependencies that the list-settings intent handlers reach through; it holds no logic
 * itself.
 */
internal class BringListSettingsInteractor @Inject constructor(
	val listsManager: BringListsManager,
	val bringThemeManager: BringListThemeManager,
	val userSettings: BringUserSettings,
	val navigator: BringListSettingsNavigator,
)
