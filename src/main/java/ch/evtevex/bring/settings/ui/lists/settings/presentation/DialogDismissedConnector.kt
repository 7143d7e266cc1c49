/*
 * Connects dismissed-dialog user intents to the list-settings interactor, which turns them into a
 * flow of reducers for BringListSettingsUiState. It holds no state of its own, so one instance per
 * view model is enough.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsInteractor
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class DialogDismissedConnector(
    private val interactor: BringListSettingsInteractor
) : IntentConnector<BringListSettingsUserIntent, BringListSettingsUiState> {

    /**
     * filterIsInstance drops every other intent and narrows the element type, so the interactor
     * gets a Flow of DialogDismissed alone, and its result is returned unchanged.
     */
    override fun buildIntentStream(intents: Flow<BringListSettingsUserIntent>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
        interactor.onDialogDismissedIntent(
            intents.filterIsInstance<BringListSettingsUserIntent.DialogDismissed>()
        )
}
