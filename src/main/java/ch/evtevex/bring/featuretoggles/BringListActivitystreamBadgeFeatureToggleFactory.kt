/*
 * Function2 singleton producing BringListActivitystreamBadgeFeatureToggle instances; invoke
 * forwards the payload and tracking maps in that order.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle

object BringListActivitystreamBadgeFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringListActivitystreamBadgeFeatureToggle> {
    /**
     * Both maps are non-null types, so a Java caller passing null fails before construction.
     */
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringListActivitystreamBadgeFeatureToggle {
        return BringListActivitystreamBadgeFeatureToggle(payload, tracking)
    }
}
