/*
 * Flow of alert-dialog reducers over exit requests; each collect subscribes to the upstream once
 * and hands every request, with the interactor, to ExitListRequestIntentMappingCollector, and
 * Flow's covariance lets the interactor return it as a reducer flow.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExitListRequestIntentMappingFlow(
	private val upstream: Flow<BringListSettingsUserIntent.ExitListRequest>,
	private val interactor: BringListSettingsInteractor,
) : Flow<BringListSettingsReducer.AlertDialogReducer> {

	override suspend fun collect(collector: FlowCollector<BringListSettingsReducer.AlertDialogReducer>) {

		upstream.collect(ExitListRequestIntentMappingCollector(collector, interactor))
	}
}
