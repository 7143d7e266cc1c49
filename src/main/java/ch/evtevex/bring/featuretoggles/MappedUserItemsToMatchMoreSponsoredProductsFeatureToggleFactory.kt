package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle

/**
 * Keeps p1 then p2 order; swapping them here would silently swap the toggle's two maps.
 */
object MappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle {
        return MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(p1, p2)
    }
}
