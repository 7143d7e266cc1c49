/*
 * Queries the feature manager on each invoke under the name "Statistics", passing only a remote
 * config key with the value "true"; no feature type is given.
 */
package ch.evtevex.bring.features

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesToggleStatics$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "Statistics",
        remoteConfigFeatureToggle = BringFeatureManager.RemoteConfigFeatureToggle(
            "feature_statistics_enabled", RxJavaPlugins.listOf("true")))
  }
}
