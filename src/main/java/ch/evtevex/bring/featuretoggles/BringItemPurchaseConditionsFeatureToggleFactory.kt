/*
 * Builds a BringItemPurchaseConditionsFeatureToggle from its payload and tracking maps, exposed as
 * a Function2 singleton so callers can hold it as a plain function value.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle

object BringItemPurchaseConditionsFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringItemPurchaseConditionsFeatureToggle> {
    /**
     * Neither map is inspected before construction.
     */
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringItemPurchaseConditionsFeatureToggle {
        return BringItemPurchaseConditionsFeatureToggle(payload, tracking)
    }
}
