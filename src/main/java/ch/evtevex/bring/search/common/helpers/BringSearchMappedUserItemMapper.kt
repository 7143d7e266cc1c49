/*
 * Declares an injectable class whose only member is the feature toggle passed to its constructor.
 */
package ch.evtevex.bring.search.common.helpers

import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle

import javax.inject.Inject

class BringSearchMappedUserItemMapper @Inject constructor(
        val featureToggle: MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle) {
}
