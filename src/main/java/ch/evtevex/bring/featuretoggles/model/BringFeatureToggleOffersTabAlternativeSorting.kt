/*
 * Reads the "offersDiscountsAlternativeSorting" toggle and exposes its "useAlternative" payload
 * entry as a boolean computed at construction.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringFeatureToggleOffersTabAlternativeSorting(override val payload: Map<String, Any?>, override val tracking: Map<String, List<FeatureToggleTracking>>) :
	FeatureToggle("offersDiscountsAlternativeSorting", payload, tracking) {

	/**
	 * The property name differs from the payload key it reads.
	 */
	val isAlternativeSort = getBooleanPayloadValue("useAlternative")

}
