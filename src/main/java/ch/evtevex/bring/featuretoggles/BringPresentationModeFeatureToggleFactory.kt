/*
 * Lets BringPresentationModeFeatureToggle be built through a Function2 value: the object has no
 * state and invoke passes both maps directly to the constructor.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringPresentationModeFeatureToggle

object BringPresentationModeFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringPresentationModeFeatureToggle> {
    /**
     * Empty maps are forwarded like any other.
     */
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringPresentationModeFeatureToggle {
        return BringPresentationModeFeatureToggle(payload, tracking)
    }
}
