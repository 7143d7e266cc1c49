package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeatureType
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.PreferenceKey

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesSuggestedSpecifications$1`(
  @JvmField val featureManager: BringFeatureManager,
  @JvmField val userSettings: BringUserSettings,
) : () -> Boolean {
  /**
   * The && short-circuits, so the stored preference is read only when the manager reports true.
   * The preference is read with default true, so an unset value counts as on.
   */
  override fun invoke(): Boolean {
    // Enabled only if the feature is on and the user has not switched it off in the settings
    return featureManager.isFeatureEnabled(
        "SuggestedSpecifications",
        BringFeatureType.BRING_FEATURE_SUGGESTED_SPECIFICATIONS,
        BringFeatureManager.RemoteConfigFeatureToggle(
            "feature_suggested_specifications_enabled", RxJavaPlugins.listOf("true"))) &&
        userSettings.preferences.readBooleanPreference(PreferenceKey.SUGGESTED_SPECIFICATIONS_ENABLED.key, true)
  }
}
