/*
 * Connects LoadData user intents to the interactor's loadDataIntent and exposes the resulting
 * reducers for BringListSettingsUiState. Like its sibling connectors, it only filters and
 * delegates.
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

class LoadDataConnector(
    private val interactor: BringListSettingsInteractor
) : IntentConnector<BringListSettingsUserIntent, BringListSettingsUiState> {

    /**
     * If no LoadData intent is ever sent, the filtered flow emits nothing, so this connector
     * yields reducers only from what loadDataIntent produces without input.
     */
    override fun buildIntentStream(intents: Flow<BringListSettingsUserIntent>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
        interactor.loadDataIntent(
            intents.filterIsInstance<BringListSettingsUserIntent.LoadData>()
        )

}
