/*
 * Stateless singleton implementing Function2 so that
 * BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle can be created from a function value
 * taking the payload map first and the tracking map second.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle

object BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle> {
    /**
     * No state is kept between calls.
     */
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle {
        return BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle(payload, tracking)
    }
}
