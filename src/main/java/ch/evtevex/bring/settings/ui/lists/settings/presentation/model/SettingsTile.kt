/*
 * Links the action item of a settings tile to the navigation destination it belongs to.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation.model

import ch.evtevex.bring.base.model.ActionItem
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination

data class SettingsTile(
	val settingsNavigationDestination: BringListSettingsNavigationDestination,
	val action: ActionItem
)
