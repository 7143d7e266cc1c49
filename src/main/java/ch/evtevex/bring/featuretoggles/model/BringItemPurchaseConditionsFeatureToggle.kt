/*
 * Models the "itemPurchaseConditions" toggle, which has a single enabled flag.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

/**
 * This is a plain class, not a data class, so the compiler generates no equals, hashCode, copy or
 * componentN here.
 */
class BringItemPurchaseConditionsFeatureToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>) : FeatureToggle("itemPurchaseConditions", payload, tracking) {

  val enabled = getBooleanPayloadValue("enabled", false)

  constructor() : this(mapOf(), mapOf())
}
