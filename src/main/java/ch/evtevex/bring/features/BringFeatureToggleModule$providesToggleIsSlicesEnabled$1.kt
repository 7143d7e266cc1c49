/*
 * Queries the feature manager for slices on each invoke with only a remote config toggle; a named
 * argument skips the feature type parameter.
 */
package ch.evtevex.bring.features

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesToggleIsSlicesEnabled$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "Slices",
        remoteConfigFeatureToggle = BringFeatureManager.RemoteConfigFeatureToggle(
            "feature_slices_enabled", RxJavaPlugins.listOf("true")))
  }
}
