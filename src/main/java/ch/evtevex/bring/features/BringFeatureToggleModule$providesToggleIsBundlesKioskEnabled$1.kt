/*
 * Asks the feature manager about the bundle kiosk on each invoke, passing positionally the feature
 * type, a remote config key with the value "true", and a shared singleton as an additional check.
 */
package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeatureType

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesToggleIsBundlesKioskEnabled$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "BundleKiosk",
        BringFeatureType.BRING_FEATURE_BUNDLE_KIOSK,
        BringFeatureManager.RemoteConfigFeatureToggle("feature_bundles_kiosk_enabled", RxJavaPlugins.listOf("true")),
        `BringFeatureManager$isBundlesKioskEnabled$1`.INSTANCE)
  }
}
