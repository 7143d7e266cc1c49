/*
 * Groups the reducers for the zip code settings screen. Each one maps to exactly one view state
 * and none reads previousState. The last reducer applied therefore decides on its own what the
 * screen shows, so the order in which the streams emit matters.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress

interface ZipCodeSettingsReducer {

    /**
     * Carries the resolved address into the CurrentAddress state, replacing any validity or save
     * state that came before.
     */
    data class CurrentAddressReducer(val address: ZipCurrentAddress) : BringMviReducer<BringZipCodeSettingsViewState> {
        override fun reduce(previousState: BringZipCodeSettingsViewState): BringZipCodeSettingsViewState {
            return BringZipCodeSettingsViewState.CurrentAddress(address)
        }
    }

    data object ZipCodeEmptyStateReducer : BringMviReducer<BringZipCodeSettingsViewState> {
        override fun reduce(previousState: BringZipCodeSettingsViewState): BringZipCodeSettingsViewState {
            return BringZipCodeSettingsViewState.ZipCodeEmptyState
        }
    }

    data object ZipCodeLoadingStateReducer : BringMviReducer<BringZipCodeSettingsViewState> {
        override fun reduce(previousState: BringZipCodeSettingsViewState): BringZipCodeSettingsViewState {
            return BringZipCodeSettingsViewState.ZipCodeLoadingState
        }
    }

    /**
     * didChange becomes isZipCodeChanged in the new state. The defaults match those of
     * ZipCodeSaveCompleted, so ZipCodeSaveCompletedReducer() yields ZipCodeSaveCompleted().
     */
    data class ZipCodeSaveCompletedReducer(
        private val source: ZipCodeChangeSource = ZipCodeChangeSource.MANUAL,
        private val didChange: Boolean = true,
    ) : BringMviReducer<BringZipCodeSettingsViewState> {
        override fun reduce(previousState: BringZipCodeSettingsViewState): BringZipCodeSettingsViewState {
            return BringZipCodeSettingsViewState.ZipCodeSaveCompleted(source = source, isZipCodeChanged = didChange)
        }
    }

    data object ZipCodeSaveFailedReducer : BringMviReducer<BringZipCodeSettingsViewState> {
        override fun reduce(previousState: BringZipCodeSettingsViewState): BringZipCodeSettingsViewState {
            return BringZipCodeSettingsViewState.ZipCodeSaveFailed
        }
    }

    data object ZipCodeValidStateReducer : BringMviReducer<BringZipCodeSettingsViewState> {
        override fun reduce(previousState: BringZipCodeSettingsViewState): BringZipCodeSettingsViewState {
            return BringZipCodeSettingsViewState.ZipCodeValidState
        }
    }
}
