/*
 * Emits the single progress-dialog reducer into the given collector; ExitListIntentFlatMapLatest
 * calls it from onStart so the dialog shows before any exit result arrives.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import kotlinx.coroutines.flow.FlowCollector

internal class ExitListIntentProgressDialog {

	suspend operator fun invoke(collector: FlowCollector<BringMviOnMvvmReducer<BringListSettingsUiState>>) {

		collector.emit(BringListSettingsReducer.ProgressDialogReducer)
	}
}
