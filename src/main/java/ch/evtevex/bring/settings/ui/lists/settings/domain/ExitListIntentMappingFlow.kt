/*
 * Wraps a flow of exit sync results as a reducer flow; collecting it collects the upstream once
 * and passes each result through ExitListIntentMappingCollector to the caller's collector.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.networking.sync.SyncResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExitListIntentMappingFlow(
	private val upstream: Flow<SyncResult>,
) : Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> {

	override suspend fun collect(collector: FlowCollector<BringMviOnMvvmReducer<BringListSettingsUiState>>) {

		upstream.collect(ExitListIntentMappingCollector(collector))
	}
}
