/*
 * Wraps the payload and tracking maps of the toggle with id "specialsActivatorMoreVisible" and
 * reads two settings from the payload once, when the object is built.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringActivatorPerformanceOnMainFeatureToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>
) : FeatureToggle("specialsActivatorMoreVisible", payload, tracking) {

  val activatorMoreVisible = getBooleanPayloadValue("activatorMoreVisible", default = false)
  /**
   * If the key is missing or its value is null, the name falls back to
   * "PromotedSectionActivatorClick".
   */
  val activatorClickTriggerName = payload["activatorClickTriggerName"] as String? ?: "PromotedSectionActivatorClick"

  /**
   * The no-argument form passes empty maps, so activatorClickTriggerName takes its fallback.
   */
  constructor() : this(mapOf(), mapOf())
}
