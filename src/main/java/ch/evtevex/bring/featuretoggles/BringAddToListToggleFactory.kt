package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle

/**
 * Hands both maps over as given, without copying or checking them.
 */
object BringAddToListToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringAddToListToggle> {
    operator override fun invoke(p1: Map<String, Any?>, p2: Map<String, List<FeatureToggleTracking>>): BringAddToListToggle {
        return BringAddToListToggle(p1, p2)
    }
}
