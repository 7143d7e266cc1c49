/*
 * Singleton factory function for BringRetailerOnMainToggle, typed as Function2 so it fits any
 * (payload, tracking) builder slot and creates one toggle per call.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle

object BringRetailerOnMainToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringRetailerOnMainToggle> {
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringRetailerOnMainToggle {
        return BringRetailerOnMainToggle(payload, tracking)
    }
}
