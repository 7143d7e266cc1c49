package ch.evtevex.bring.settings.ui.lists.settings.presentation

import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsInteractor
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class OpenSettingsConnector<I : UserIntent, S : UiState>(
    private val interactor: BringListSettingsInteractor
) : IntentConnector {

    /**
     * Narrows the flow to OpenSettings intents before passing it on. Whatever the interactor emits
     * is returned unchanged as this connector's output stream.
     */
    override fun buildIntentStream(intentFlow: Flow<Any>): Flow<Any> {
        return interactor.settingsActionIntent(
            intentFlow.filterIsInstance<BringListSettingsUserIntent.OpenSettings>()
        )
    }
}
