package ch.evtevex.bring.activities.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState

/**
 * Creates the view model through the assisted factory with the given initial state.
 */
class ManageMembersViewModelProviderFactory(
    private val assistedFactory: ManageMembersViewModel.ManageMembersViewModelFactory,
    private val initialUiState: ManageMembersScreenState
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this always builds a ManageMembersViewModel. Asking for another
     * type fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(initialUiState) as T
    }
}
