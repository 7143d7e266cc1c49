/*
 * Reducer flow over LoadData intents: collecting it collects the upstream once and routes each
 * intent through LoadDataIntentMappingCollector, whose lookups run inside emit, so intents are
 * handled one at a time in arrival order.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataIntentMappingFlow(
	private val upstream: Flow<BringListSettingsUserIntent.LoadData>,
	private val interactor: BringListSettingsInteractor,
) : Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> {

	override suspend fun collect(collector: FlowCollector<BringMviOnMvvmReducer<BringListSettingsUiState>>) {

		upstream.collect(LoadDataIntentMappingCollector(collector, interactor))
	}
}
