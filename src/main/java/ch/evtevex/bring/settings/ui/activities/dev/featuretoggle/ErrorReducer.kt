/*
 * Reducer that replaces whatever state it receives with an Error state built from a throwable.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer

class ErrorReducer(val throwable: Throwable) : BringMviReducer<BringFeatureToggleSettingsViewState> {
    /**
     * Ignores previousState and uses the message, or the throwable's string form when the message
     * is null.
     */
    override fun reduce(previousState: BringFeatureToggleSettingsViewState): BringFeatureToggleSettingsViewState =
        BringFeatureToggleSettingsViewState.Error(throwable.message ?: "Exception: $throwable")
}
