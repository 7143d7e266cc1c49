package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState

class ManageMembersViewModel_ManageMembersViewModelFactory_Impl(
    val delegateFactory: ManageMembersViewModel_Factory
) : ManageMembersViewModel.ManageMembersViewModelFactory {
    /**
     * Providers are read on every create. The intents are built from the interactor before the
     * ViewModel is constructed.
     */
    override fun create(initialState: ManageMembersScreenState): ManageMembersViewModel {
        val interactor = delegateFactory.interactorProvider.get()
        val crashReporting = delegateFactory.crashReportingProvider.get()
        val intentConnectorList = ManageMembersViewModel.buildIntents(interactor)
        return ManageMembersViewModel(initialState, intentConnectorList, crashReporting)
    }
}
