/*
 * Reads the activity stream experiment flags from the payload assigned to the
 * "activityStreamExperiment" toggle, once, when the toggle is built.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

import kotlin.math.roundToInt

class BringListActivitystreamFeatureToggle(
        override val payload: Map<String, Any?>,
        override val tracking: Map<String, List<FeatureToggleTracking>>
) :
        FeatureToggle(
                "activityStreamExperiment",
                payload, tracking
        ) {

    /**
     * Builds the toggle with empty payload and tracking maps.
     */
    @Suppress("UNUSED")
    constructor() : this(emptyMap(), emptyMap())

    @JvmField
    val enabled = getBooleanPayloadValue("activityStreamEnabled")
    @JvmField
    val menuOnMainVisible = getBooleanPayloadValue("showActivityStreamMenu")
    /**
     * The number is read as a Double and rounded, so 2.6 gives 3, and a missing key gives null.
     */
    @JvmField
    val surveyActivatorAfterOpens = (payload["surveyActivatorAfterOpens"] as Double?)?.roundToInt()
    @JvmField
    val shouldShowActivityReactions = getBooleanPayloadValue("showActivityReactions")
}
