package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState

class ManageMembersViewModel_ManageMembersViewModelFactory_Impl(
    val delegateFactory: ManageMembersViewModel_Factory
) : ManageMembersViewModel.ManageMembersViewModelFactory {
    /**
     * Providers are read on every create. The ViewModel builds its intents from the interactor.
     */
    override fun create(initialState: ManageMembersScreenState): ManageMembersViewModel {
        val interactor = delegateFactory.interactorProvider.get() as ManageMembersInteractor
        val crashReporting = delegateFactory.crashReportingProvider.get()
        return ManageMembersViewModel(initialState, interactor, crashReporting)
    }
}
