/*
 * Tells whether the offers tab uses the alternative sort, read from the "useAlternative" payload
 * flag when the toggle is built.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringOffersTabAlternativeSortingFeatureToggle(
    override val payload: Map<String, Any?>,
    override val tracking: Map<String, List<FeatureToggleTracking>>,
) : FeatureToggle("offersDiscountsAlternativeSorting", payload, tracking) {

    /**
     * Builds the toggle with empty payload and tracking maps.
     */
    constructor() : this(emptyMap(), emptyMap())

    @JvmField
    val isAlternativeSort: Boolean = getBooleanPayloadValue("useAlternative")
}
