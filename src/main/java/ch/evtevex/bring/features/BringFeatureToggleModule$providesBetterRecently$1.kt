/*
 * Exposes the better-recently check as a no-argument Boolean function; every invoke queries the
 * feature manager again, passing the name, the feature type and a remote config key with the value
 * "true".
 */
package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeatureType

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesBetterRecently$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "BetterRecently",
        BringFeatureType.BRING_FEATURE_BETTER_RECENTLY,
        BringFeatureManager.RemoteConfigFeatureToggle("feature_better_recently_enabled", RxJavaPlugins.listOf("true")))
  }
}
