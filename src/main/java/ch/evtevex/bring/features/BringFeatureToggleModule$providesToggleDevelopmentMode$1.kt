/*
 * Checks development mode through the feature manager using the presentation mode feature type, no
 * remote config toggle and a shared singleton as the additional check.
 */
package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeatureType

public class `BringFeatureToggleModule$providesToggleDevelopmentMode$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "DevelopmentMode",
        BringFeatureType.BRING_FEATURE_PRESENTATION_MODE,
        additionalCheck = `BringFeatureManager$isDevelopmentModeEnabled$1`.INSTANCE)
  }
}
