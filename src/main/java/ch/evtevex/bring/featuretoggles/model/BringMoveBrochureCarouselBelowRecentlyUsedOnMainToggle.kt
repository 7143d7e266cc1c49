/*
 * Models the "moveBrochureCarouselBelowRecentlyUsed" toggle, which has one placement flag.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>) : FeatureToggle("moveBrochureCarouselBelowRecentlyUsed", payload, tracking) {

  /**
   * The payload key is "placeOffersBelowRecently", not the property's name, so the payload must
   * use that key.
   */
  val moveBrochureCarouselBelowRecentlyUsed = getBooleanPayloadValue("placeOffersBelowRecently", false)

  constructor() : this(mapOf(), mapOf())
}
