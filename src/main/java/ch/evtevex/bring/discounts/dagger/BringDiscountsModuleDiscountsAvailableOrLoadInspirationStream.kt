/*
 * Packs two unrelated zero-argument actions into one Function0, picking one by lambdaId and
 * casting the two untyped arguments to match it.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.featuretoggles.model.BringFeatureType
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamDeeplinkData
import ch.evtevex.bring.location.BringLocationProvider

public class BringDiscountsModuleDiscountsAvailableOrLoadInspirationStream public constructor(
    public val first: Any,
    public val lambdaId: Int,
    public val second: Any
) : Function0<Any> {
  public override fun `invoke`(): Any {
    // lambdaId 0 returns a Boolean. Any other value forwards the deeplink data to the fragment and
    // returns Unit. Arguments that don't match the chosen branch throw ClassCastException.
    return when (lambdaId) {
      0 -> {
        val locationProvider = first as BringLocationProvider
        val featureManager = second as BringFeatureManager
        // discounts are only available in these countries and when enabled remotely
        listOf("CH", "DE", "AT").contains(locationProvider.country) &&
            featureManager.isFeatureEnabled(
                "Discounts",
                BringFeatureType.BRING_FEATURE_DISCOUNTS,
                BringFeatureManager.RemoteConfigFeatureToggle("feature_discount_enabled", listOf("true")))
      }
      else -> {
        val fragment = first as BringInspirationStreamFragment
        val deeplinkData = second as InspirationStreamDeeplinkData
        // Pushes the deeplink data into the fragment's onLoadInspirationStream consumer.
        fragment.onLoadInspirationStream.accept(deeplinkData)
        Unit
      }
    }
  }
}
