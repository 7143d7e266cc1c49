/*
 * Object usable as a (payload, tracking) function; each invoke call constructs a fresh
 * BringAddToListToggle from the same two map references it received.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle

object BringAddToListToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringAddToListToggle> {
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringAddToListToggle {
        return BringAddToListToggle(payload, tracking)
    }
}
