package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.base.mvi.BringMviViewModel
import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Each connector in the list handles its own subset of intents. Initial state, connectors and
 * crash reporting go to the base class unchanged; the initial state is supplied per screen through
 * the assisted factory.
 */
class ManageMembersViewModel @AssistedInject constructor(
    @Assisted initialUiState: ManageMembersScreenState,
    interactor: ManageMembersInteractor,
    crashReporting: BringCrashReporting,
) : BringMviViewModel<ManageMembersScreenState, ManageMembersUserIntent>(
    initialUiState,
    buildIntents(interactor),
    crashReporting,
) {

    @AssistedFactory
    interface ManageMembersViewModelFactory {
        /**
         * The initial screen state is supplied here at creation time rather than injected.
         */
        fun create(initialUiState: ManageMembersScreenState): ManageMembersViewModel
    }

    companion object {
        /**
         * One connector per intent type: initial load, invitations, member click, invite and
         * pull to refresh.
         */
        fun buildIntents(interactor: ManageMembersInteractor): List<IntentConnector<ManageMembersUserIntent, ManageMembersScreenState>> =
            listOf(
                ManageMembersLoadInitialDataIntentConnector(interactor),
                ManageMembersLoadInvitationsIntentConnector(interactor),
                ManageMembersHandleMemberClickedIntentConnector(interactor),
                ManageMembersInviteMoreMembersIntentConnector(interactor),
                ManageMembersRefreshScreenIntentConnector(interactor),
            )

        fun providesFactory(
            assistedFactory: ManageMembersViewModelFactory,
            initialUiState: ManageMembersScreenState,
        ): ManageMembersViewModelProviderFactory = ManageMembersViewModelProviderFactory(assistedFactory, initialUiState)
    }
}
