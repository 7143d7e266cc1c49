/*
 * Emits one NoOp reducer per OpenSettings intent, so every intent still yields a reducer
 * downstream while its type field is not read here.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsActionIntentMappingCollector(
	private val downstream: FlowCollector<BringListSettingsReducer.NoOpReducer>,
) : FlowCollector<BringListSettingsUserIntent.OpenSettings> {

	override suspend fun emit(value: BringListSettingsUserIntent.OpenSettings) {
		//Navigation happens in action intent handler
		downstream.emit(BringListSettingsReducer.NoOpReducer)
	}
}
