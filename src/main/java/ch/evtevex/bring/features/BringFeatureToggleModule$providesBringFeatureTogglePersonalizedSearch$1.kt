/*
 * Answers whether personalized search is on by asking the feature manager on each invoke, with the
 * feature type and the remote config key "feature_improved_search", whose value list holds "true".
 */
package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeatureType

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesBringFeatureTogglePersonalizedSearch$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "PersonalizedSearch",
        BringFeatureType.BRING_FEATURE_PERSONALIZED_SEARCH,
        BringFeatureManager.RemoteConfigFeatureToggle("feature_improved_search", RxJavaPlugins.listOf("true")))
  }
}
