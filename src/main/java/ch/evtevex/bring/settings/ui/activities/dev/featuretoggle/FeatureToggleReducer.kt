package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Every reducer of the feature toggle settings screen.
 */
typealias FeatureToggleReducer = BringMviReducer<BringFeatureToggleSettingsViewState>
