package ch.evtevex.bring.settings.ui.lists.settings.presentation

import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsInteractor
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class DialogDismissedConnector<I : UserIntent, S : UiState>(
    private val interactor: BringListSettingsInteractor
) : IntentConnector {

    /**
     * Whatever flow is passed in, only DialogDismissed intents reach onDialogDismissedIntent.
     * Other intent types are dropped here, not by the interactor.
     */
    override fun buildIntentStream(intentFlow: Flow<Any>): Flow<Any> =
        interactor.onDialogDismissedIntent(
            intentFlow.filterIsInstance<BringListSettingsUserIntent.DialogDismissed>()
        )
}
