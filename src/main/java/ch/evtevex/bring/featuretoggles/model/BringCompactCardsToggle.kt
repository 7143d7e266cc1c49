/*
 * Models the "offersTabCompactDiscountAndSectionSorting" toggle, exposing only whether compact
 * cards are shown.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringCompactCardsToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>
) : FeatureToggle("offersTabCompactDiscountAndSectionSorting", payload, tracking) {

  val showCompactCards = getBooleanPayloadValue("showCompactCards", false)

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so this read happens
   * after showCompactCards is set.
   */
  init {
    // The reorder flag is read but its value is not kept
    getBooleanPayloadValue("showReorder", false)
  }

  /**
   * Empty maps are passed here, so no payload key is present.
   */
  constructor() : this(mapOf(), mapOf())
}
