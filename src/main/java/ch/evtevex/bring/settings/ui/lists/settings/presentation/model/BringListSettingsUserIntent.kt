/*
 * Defines the actions the list settings screen can send: loading a list's data, opening a settings
 * destination, dismissing the open dialog, and leaving a list through two intents, ExitListRequest
 * and ExitList, each keyed by the list's UUID.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation.model

import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination

/**
 * The user intents of the list settings screen.
 */
interface BringListSettingsUserIntent : UserIntent {

	data object DialogDismissed : BringListSettingsUserIntent

	data class ExitList(
		val listUuid: String
	) : BringListSettingsUserIntent

	data class ExitListRequest(
		val listUuid: String
	) : BringListSettingsUserIntent

	data class LoadData(
		val listUuid: String
	) : BringListSettingsUserIntent

	data class OpenSettings(
		val type: BringListSettingsNavigationDestination
	) : BringListSettingsUserIntent
}
