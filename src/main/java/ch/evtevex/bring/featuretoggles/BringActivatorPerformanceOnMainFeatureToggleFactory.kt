package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle

/**
 * Holds no state, so the single object instance can be shared across all callers.
 */
object BringActivatorPerformanceOnMainFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringActivatorPerformanceOnMainFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringActivatorPerformanceOnMainFeatureToggle {
        return BringActivatorPerformanceOnMainFeatureToggle(p1, p2)
    }
}
