package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle

/**
 * Argument order matters: p1 and p2 reach the constructor in the same positions, unchanged.
 */
object UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle {
        return UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(p1, p2)
    }
}
