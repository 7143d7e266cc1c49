/*
 * Turns any previous state into Configuration by reusing its cell holder. The cast fails with an
 * exception if the holder is not a ConfigurationCellHolder.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer

object IdleReducer : BringMviReducer<BringFeatureToggleSettingsViewState> {
    override fun reduce(previousState: BringFeatureToggleSettingsViewState): BringFeatureToggleSettingsViewState {
        return BringFeatureToggleSettingsViewState.Configuration(previousState.cellHolder as FeatureToggleSettingCellHolder.ConfigurationCellHolder)
    }
}
