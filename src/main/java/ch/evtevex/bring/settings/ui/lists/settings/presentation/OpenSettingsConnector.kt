/*
 * Routes OpenSettings user intents to the interactor's settingsActionIntent, whose name differs
 * from the intent's, and returns the reducers it yields for BringListSettingsUiState.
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

class OpenSettingsConnector(
    private val interactor: BringListSettingsInteractor
) : IntentConnector<BringListSettingsUserIntent, BringListSettingsUiState> {

    override fun buildIntentStream(intents: Flow<BringListSettingsUserIntent>): Flow<BringMviOnMvvmReducer<BringListSettingsUiState>> {
        // filterIsInstance keeps only OpenSettings values and types the flow so that
        // settingsActionIntent receives exactly that subtype.
        return interactor.settingsActionIntent(
            intents.filterIsInstance<BringListSettingsUserIntent.OpenSettings>()
        )
    }
}
