/*
 * Wraps dismissal intents as a reducer flow; each collect subscribes to the upstream once and maps
 * through OnDialogDismissedIntentMappingCollector, and Flow's covariance lets the interactor
 * return this narrower type as a reducer flow.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnDialogDismissedIntentMappingFlow(
	private val upstream: Flow<BringListSettingsUserIntent.DialogDismissed>,
) : Flow<BringListSettingsReducer.DialogDismissedReducer> {

	override suspend fun collect(collector: FlowCollector<BringListSettingsReducer.DialogDismissedReducer>) {

		upstream.collect(OnDialogDismissedIntentMappingCollector(collector))
	}
}
