/*
 * Reducer flow over OpenSettings intents; the upstream the interactor passes in already runs the
 * navigation handler in onEach, so navigation has been requested by the time each NoOp reducer is
 * emitted.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsActionIntentMappingFlow(
	private val upstream: Flow<BringListSettingsUserIntent.OpenSettings>,
) : Flow<BringListSettingsReducer.NoOpReducer> {

	override suspend fun collect(collector: FlowCollector<BringListSettingsReducer.NoOpReducer>) {

		upstream.collect(SettingsActionIntentMappingCollector(collector))
	}
}
