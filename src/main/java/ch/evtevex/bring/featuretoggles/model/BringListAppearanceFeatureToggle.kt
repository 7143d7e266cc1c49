package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import java.util.Locale

/**
 * Toggle "listDefaultStyles": the list and purchase styles a user starts with until he picks his
 * own. A missing or unknown style name gives null, so the current style stays.
 */
data class BringListAppearanceFeatureToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>) : FeatureToggle("listDefaultStyles", payload, tracking) {

  val defaultListStyle: BringListStyle? = (payload["defaultListStyle"] as? String)?.let { name ->
    BringListStyle.values().firstOrNull { it.name == name.uppercase(Locale.ROOT) }
  }

  val defaultPurchaseStyle: BringPurchaseStyle? = (payload["defaultPurchaseStyle"] as? String)?.let { name ->
    BringPurchaseStyle.values().firstOrNull { it.name == name.uppercase(Locale.ROOT) }
  }

  /**
   * Without an assignment no default style applies.
   */
  constructor() : this(mapOf(), mapOf())
}
