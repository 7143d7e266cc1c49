package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle

/**
 * Passes p1 and p2 positionally; their order must match the toggle constructor.
 */
object BringCompactCardsToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringCompactCardsToggle> {
    operator override fun invoke(p1: Map<String, Any?>, p2: Map<String, List<FeatureToggleTracking>>): BringCompactCardsToggle {
        return BringCompactCardsToggle(p1, p2)
    }
}
