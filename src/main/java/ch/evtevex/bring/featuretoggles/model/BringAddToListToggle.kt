/*
 * Models the "addToListFeatureToggle" toggle and exposes one flag from its payload.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringAddToListToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>) : FeatureToggle("addToListFeatureToggle", payload, tracking) {

  /**
   * Read once at construction from key "isAddToListFeatureEnabled", with false passed as the
   * default.
   */
  val isEnabled: Boolean = getBooleanPayloadValue("isAddToListFeatureEnabled", false)

  constructor() : this(mapOf(), mapOf())
}
