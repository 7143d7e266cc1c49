/*
 * Toggle named "mappedUserItemsToMatchMoreSponsoredProducts" whose isEnabled comes from the
 * payload's "isEnabled" key.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

class MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(override val payload: Map<String, Any?>,
                                                               override val tracking: Map<String, List<FeatureToggleTracking>>)
	: FeatureToggle("mappedUserItemsToMatchMoreSponsoredProducts", payload, tracking) {

	/**
	 * Read once during construction; false when the key is missing.
	 */
	val isEnabled = getBooleanPayloadValue("isEnabled", false)

}
