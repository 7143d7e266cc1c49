package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle

/**
 * Passes payload and tracking positionally; their order must match the toggle constructor.
 */
object BringCompactCardsToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringCompactCardsToggle> {
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringCompactCardsToggle {
        return BringCompactCardsToggle(payload, tracking)
    }
}
