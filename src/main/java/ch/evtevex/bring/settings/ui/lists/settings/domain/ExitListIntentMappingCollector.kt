/*
 * Maps each sync result of an exit to a reducer: Success and NotPerformed both give the NoOp
 * reducer, and any other result gives the error reducer.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import kotlinx.coroutines.flow.FlowCollector

internal class ExitListIntentMappingCollector(
	private val downstream: FlowCollector<BringMviOnMvvmReducer<BringListSettingsUiState>>,
) : FlowCollector<SyncResult> {

	override suspend fun emit(value: SyncResult) {

		when (value) {
			// NotPerformed counts as success, the same two cases for which the result handler
			// closes the screen.
			SyncResult.Success, SyncResult.NotPerformed -> {
				downstream.emit(BringListSettingsReducer.NoOpReducer)
			}
			else                                        -> {
				downstream.emit(BringListSettingsReducer.ErrorReducer)
			}
		}
	}
}
