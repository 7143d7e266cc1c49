package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.base.mvi.BringMviViewModel
import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.firebase.crash.BringCrashReporting

/**
 * Each connector in the list handles its own subset of intents. Initial state, connectors and
 * crash reporting go to the base class unchanged.
 */
class ManageMembersViewModel(
    initialUiState: UiState,
    connectors: List<IntentConnector<ManageMembersUserIntent, ManageMembersScreenState>>,
    crashReporting: BringCrashReporting,
) : BringMviViewModel<ManageMembersScreenState, ManageMembersUserIntent>(
    initialUiState,
    connectors,
    crashReporting,
) {

    interface ManageMembersViewModelFactory {
        /**
         * The initial screen state is supplied here at creation time rather than injected.
         */
        fun create(initialUiState: ManageMembersScreenState): ManageMembersViewModel
    }
}
