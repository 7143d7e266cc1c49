package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle

/**
 * Keeps payload then tracking order; swapping them here would silently swap the toggle's two maps.
 */
object MappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> {
    operator override fun invoke(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>): MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle {
        return MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(payload, tracking)
    }
}
