/*
 * Function2 singleton that turns a payload map plus a string-keyed tracking map into a new
 * BringOnboardingTasksFeatureToggle on each invocation.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle

object BringOnboardingTasksFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringOnboardingTasksFeatureToggle> {
    /**
     * Both maps pass through unchanged.
     */
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringOnboardingTasksFeatureToggle {
        return BringOnboardingTasksFeatureToggle(payload, tracking)
    }
}
