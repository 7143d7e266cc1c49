package ch.evtevex.bring.settings.ui.lists.settings.presentation.model

import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination

/**
 * Each nested intent implements UserIntent itself; this outer interface does not.
 */
interface BringListSettingsUserIntent {

	data object DialogDismissed : UserIntent

	data class ExitList(
		val listUuid: String
	) : UserIntent

	data class ExitListRequest(
		val listUuid: String
	) : UserIntent

	data class LoadData(
		val listUuid: String
	) : UserIntent

	data class OpenSettings(
		val type: BringListSettingsNavigationDestination
	) : UserIntent
}
