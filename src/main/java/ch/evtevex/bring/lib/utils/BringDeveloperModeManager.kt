/*
 * Decides whether the hidden developer mode may be offered and whether it is currently on. It
 * combines a feature flag from BringFeatureManager with a stored switch in BringAppSettings.
 */
package ch.evtevex.bring.lib.utils

import ch.evtevex.bring.lib.helpers.BringAppSettings
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.model.BringFeature
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringDeveloperModeManager @Inject constructor(private val featureManager: BringFeatureManager,
                                                    private val bringAppSettings: BringAppSettings) {

    // outside the development build the presentation mode feature is required
    fun isDeveloperModePossible(): Boolean {
        // The two string literals never match, so the result rests solely on the presentation-mode
        // feature.
        val possible = "production" == "development" ||
                featureManager.isFeatureEnabled(BringFeature.BringFeatureType.BRING_FEATURE_PRESENTATIONMODE.featureId)
        return possible
    }

    /**
     * Possibility is not checked here; the stored switch is set regardless.
     */
    fun enableDeveloperMode() {

        bringAppSettings.setDevelopersModeEnabled()
    }

    /**
     * Both must hold, so losing the feature hides developer mode without clearing the stored
     * setting.
     */
    val isDevelopmentModeEnabled: Boolean
        get() = isDeveloperModePossible() && bringAppSettings.isDevelopmentModeEnabled
}
