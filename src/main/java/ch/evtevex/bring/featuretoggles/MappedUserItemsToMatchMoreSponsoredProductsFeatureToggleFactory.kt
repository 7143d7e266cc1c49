package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle

/**
 * Keeps p1 then p2 order; swapping them here would silently swap the toggle's two maps.
 */
object MappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> {
    operator override fun invoke(p1: Map<String, Any?>, p2: Map<String, List<FeatureToggleTracking>>): MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle {
        return MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(p1, p2)
    }
}
