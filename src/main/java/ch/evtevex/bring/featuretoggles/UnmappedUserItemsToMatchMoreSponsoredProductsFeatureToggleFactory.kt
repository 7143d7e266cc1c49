/*
 * Stateless Function2 object through which
 * UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle is created from payload and tracking
 * maps, so it can be passed around as an ordinary function value.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle

/**
 * Argument order matters: payload and tracking reach the constructor in the same positions, unchanged.
 */
object UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> {
    /**
     * Each call returns a new toggle; nothing is cached.
     */
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle {
        return UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(payload, tracking)
    }
}
