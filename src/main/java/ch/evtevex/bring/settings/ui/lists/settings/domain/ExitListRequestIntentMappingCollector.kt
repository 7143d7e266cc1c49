/*
 * For each exit request, builds an alert-dialog reducer from the nordaDexListStatus of the
 * requested list and emits it downstream, one reducer per request.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.FlowCollector

internal class ExitListRequestIntentMappingCollector(
	private val downstream: FlowCollector<BringListSettingsReducer.AlertDialogReducer>,
	private val interactor: BringListSettingsInteractor,
) : FlowCollector<BringListSettingsUserIntent.ExitListRequest> {

	override suspend fun emit(value: BringListSettingsUserIntent.ExitListRequest) {

		// The status is read when the request arrives.
		downstream.emit(
			BringListSettingsReducer.AlertDialogReducer(interactor.listsManager.nordaDexListStatus(value.listUuid)),
		)
	}
}
