/*
 * Connects exit-list user intents to the list-settings interactor, which produces reducers for
 * BringListSettingsUiState. This is separate from ExitListRequestConnector, which handles the
 * ExitListRequest intent type.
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

class ExitListConnector(
    private val interactor: BringListSettingsInteractor
) : IntentConnector<BringListSettingsUserIntent, BringListSettingsUiState> {

    /**
     * Only ExitList values pass the filter, so the same intent stream can be handed to every
     * connector without one reacting to another's intents.
     */
    override fun buildIntentStream(intents: Flow<BringListSettingsUserIntent>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
        interactor.exitListIntent(
            intents.filterIsInstance<BringListSettingsUserIntent.ExitList>()
        )
}
