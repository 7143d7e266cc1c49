package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.common.featuretoggles.FeatureToggleManager
import javax.inject.Inject

/**
 * Holds only the manager; the mappers reach its store and database through it.
 */
class BringFeatureToggleSettingsInteractor @Inject
constructor(val bringFeatureToggleManager: FeatureToggleManager)
