/*
 * Singleton Function2 that builds a BringActivatorPerformanceOnMainFeatureToggle from a payload
 * map and a tracking map, so the object can be passed wherever such a builder function is
 * expected.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle

object BringActivatorPerformanceOnMainFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringActivatorPerformanceOnMainFeatureToggle> {
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringActivatorPerformanceOnMainFeatureToggle {
        return BringActivatorPerformanceOnMainFeatureToggle(payload, tracking)
    }
}
