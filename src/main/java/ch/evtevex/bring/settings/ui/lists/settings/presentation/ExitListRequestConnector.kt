/*
 * Maps ExitListRequest user intents to reducers for BringListSettingsUiState by delegating to the
 * interactor's exitListRequestIntent. It is kept apart from the ExitList connector so that each
 * intent type reaches its own interactor method.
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

class ExitListRequestConnector(
    private val interactor: BringListSettingsInteractor
) : IntentConnector<BringListSettingsUserIntent, BringListSettingsUiState> {

    /**
     * The filter narrows the shared stream to ExitListRequest. Whatever the interactor emits,
     * including nothing, becomes this connector's reducer stream as is.
     */
    override fun buildIntentStream(intents: Flow<BringListSettingsUserIntent>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> =
        interactor.exitListRequestIntent(
            intents.filterIsInstance<BringListSettingsUserIntent.ExitListRequest>()
        )
}
