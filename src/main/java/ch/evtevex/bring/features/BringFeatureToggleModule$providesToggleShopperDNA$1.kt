/*
 * Checks the beta shopper DNA feature type through the feature manager on each call, with no
 * remote config toggle.
 */
package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeatureType

public class `BringFeatureToggleModule$providesToggleShopperDNA$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled("ShopperDNAEnabled", BringFeatureType.BRING_FEATURE_SHOPPER_DNA_BETA)
  }
}
