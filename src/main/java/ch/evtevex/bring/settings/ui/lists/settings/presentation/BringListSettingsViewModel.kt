/*
 * Builds the list-settings view model from an initial UI state and five intent connectors, all
 * sharing one interactor, and passes them to the base MVI view model together with crash
 * reporting. Each connector selects one user intent type and maps it to reducers for
 * BringListSettingsUiState.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation

import ch.evtevex.bring.base.mvi.BringMviViewModel
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsInteractor
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * listUuid stays a public property, while initialUiState is only forwarded to the base class.
 */
class BringListSettingsViewModel @AssistedInject constructor(
    interactor: BringListSettingsInteractor,
    crashReporting: BringCrashReporting,
    @Assisted val listUuid: String,
    @Assisted initialUiState: BringListSettingsUiState,
) : BringMviViewModel<BringListSettingsUiState, BringListSettingsUserIntent>(
    initialUiState = initialUiState,
    intentConnectors = listOf(
        LoadDataConnector(interactor),
        OpenSettingsConnector(interactor),
        ExitListRequestConnector(interactor),
        DialogDismissedConnector(interactor),
        ExitListConnector(interactor),
    ),
    crashReporting = crashReporting
) {

    /**
     * Dagger generates this factory: callers supply only listUuid and initialUiState, and
     * interactor and crashReporting come from the dependency graph.
     */
    @AssistedFactory
    interface BringListSettingsViewModelFactory {

        fun create(
            listUuid: String,
            @Assisted initialUiState: BringListSettingsUiState,
        ): BringListSettingsViewModel
    }
}
