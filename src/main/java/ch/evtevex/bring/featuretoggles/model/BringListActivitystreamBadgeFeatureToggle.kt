/*
 * Models the "listActivityStreamBadge" toggle, which has one flag for a badge on main.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

/**
 * This is a plain class, so it has no generated copy, equals or hashCode.
 */
class BringListActivitystreamBadgeFeatureToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>) : FeatureToggle("listActivityStreamBadge", payload, tracking) {
  val badgeOnMainEnabled = getBooleanPayloadValue("badgeOnMainEnabled", false)

  constructor() : this(mapOf(), mapOf())
}
