package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle

/**
 * Argument order matters: p1 and p2 reach the constructor in the same positions, unchanged.
 */
object UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> {
    operator override fun invoke(p1: Map<String, Any?>, p2: Map<String, List<FeatureToggleTracking>>): UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle {
        return UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(p1, p2)
    }
}
