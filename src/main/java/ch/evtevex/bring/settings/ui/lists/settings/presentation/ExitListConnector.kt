package ch.evtevex.bring.settings.ui.lists.settings.presentation

import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsInteractor
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class ExitListConnector<I : UserIntent, S : UiState>(
    private val interactor: BringListSettingsInteractor
) : IntentConnector {

    /**
     * Forwards only ExitList intents to exitListIntent. The values the interactor emits become
     * this connector's output as returned, with no mapping added here.
     */
    override fun buildIntentStream(intentFlow: Flow<Any>): Flow<Any> =
        interactor.exitListIntent(
            intentFlow.filterIsInstance<BringListSettingsUserIntent.ExitList>()
        )
}
