/*
 * Adapts the Dagger assisted factory to ViewModelProvider.Factory by holding the list UUID and
 * initial UI state and passing both to it on each create call.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState

class AssistedViewModelFactory(
    private val assistedFactory: BringListSettingsViewModel.BringListSettingsViewModelFactory,
    private val listUuid: String,
    private val initialUiState: BringListSettingsUiState,

    ) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, and the view model is cast to whatever T the caller requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        assistedFactory.create(listUuid = listUuid, initialUiState = initialUiState) as T
}
