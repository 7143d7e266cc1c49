/*
 * Queries the feature manager for the item predictor on each call with only a remote config
 * toggle; no feature type is passed, so that parameter keeps its default.
 */
package ch.evtevex.bring.features

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesBringFeatureToggleItemPredictor$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "ItemPredictor",
        remoteConfigFeatureToggle = BringFeatureManager.RemoteConfigFeatureToggle(
            "feature_item_predictor_enabled", RxJavaPlugins.listOf("true")))
  }
}
