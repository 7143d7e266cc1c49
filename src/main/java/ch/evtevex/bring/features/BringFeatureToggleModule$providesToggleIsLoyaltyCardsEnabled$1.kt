/*
 * Wraps the loyalty card check, registered under the name "Walletd", as a Boolean function; only
 * the remote config key "feature_wallet_enabled" is given, and the feature type keeps its default.
 */
package ch.evtevex.bring.features

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesToggleIsLoyaltyCardsEnabled$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "Walletd",
        remoteConfigFeatureToggle = BringFeatureManager.RemoteConfigFeatureToggle(
            "feature_wallet_enabled", RxJavaPlugins.listOf("true")))
  }
}
