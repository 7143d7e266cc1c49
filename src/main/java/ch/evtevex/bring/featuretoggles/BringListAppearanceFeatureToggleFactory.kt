/*
 * Wraps the BringListAppearanceFeatureToggle constructor in a stateless object implementing
 * Function2, letting it be stored or passed like any two-argument function.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle

object BringListAppearanceFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringListAppearanceFeatureToggle> {
    /**
     * Returns a new toggle on every call.
     */
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringListAppearanceFeatureToggle {
        return BringListAppearanceFeatureToggle(payload, tracking)
    }
}
