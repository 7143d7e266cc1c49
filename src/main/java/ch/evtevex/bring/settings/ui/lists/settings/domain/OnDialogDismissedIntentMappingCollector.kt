/*
 * Emits the DialogDismissedReducer once for every DialogDismissed intent; nothing in the intent is
 * read, so repeated dismissals simply emit the same reducer again.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.FlowCollector

internal class OnDialogDismissedIntentMappingCollector(
	private val downstream: FlowCollector<BringListSettingsReducer.DialogDismissedReducer>,
) : FlowCollector<BringListSettingsUserIntent.DialogDismissed> {

	override suspend fun emit(value: BringListSettingsUserIntent.DialogDismissed) {

		downstream.emit(BringListSettingsReducer.DialogDismissedReducer)

	}
}
