/*
 * Handles one ExitList intent by calling exitFromBringList for the current user identifier,
 * turning the Rx result into a flow and emitting reducers into the caller's collector.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow

internal class ExitListIntentFlatMapLatest(
	private val interactor: BringListSettingsInteractor,
) {

	suspend operator fun invoke(
		collector: FlowCollector<BringMviOnMvvmReducer<BringListSettingsUiState>>,
		exitList: BringListSettingsUserIntent.ExitList,
	) {

		val user = interactor.userSettings.userIdentifier
		val syncResults = interactor.listsManager.exitFromBringList(exitList.listUuid, user)
			.toObservable()
			.asFlow()
			.onEach {
				// This side effect runs before the mapping below sees the same result, so a
				// successful exit requests the screen close before its NoOp reducer is emitted.
				ExitListIntentSyncResultHandler(interactor).invoke(it)
			}
		// The progress dialog is emitted before the mapped sync results
		ExitListIntentMappingFlow(syncResults)
			.onStart {
				ExitListIntentProgressDialog().invoke(this)
			}.collect(collector)
	}
}
