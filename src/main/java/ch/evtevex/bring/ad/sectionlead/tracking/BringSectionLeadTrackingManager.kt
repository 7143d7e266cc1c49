package ch.evtevex.bring.ad.sectionlead.tracking

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLeadTrackingPlaceholder
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import javax.inject.Inject

/**
 * Tracks section lead impressions and link-outs. The trigger is dispatched with the section lead
 * configuration synced into the store, then with each given response that holds the trigger.
 */
class BringSectionLeadTrackingManager @Inject internal constructor(
    private val trackingConfigurationStore: BringTrackingConfigurationStore,
    private val trackingDispatcher: TrackingDispatcher,
) {

    fun track(
        trigger: String,
        placeholder: BringSectionLeadTrackingPlaceholder,
        vararg trackingConfigurations: TrackingConfigurationResponse?,
    ) {
        val replacements = placeholder.toTrackingReplacements()
        trackingConfigurationStore.getTrackingConfigurationForTriggerOrNull(
            BringTrackingConfigurationStore.Companion.Domain.SECTION_LEAD,
            trigger,
        )?.let { trackingDispatcher.handleTracking(it, replacements) }
        // Responses without the trigger, and null responses, send nothing.
        trackingConfigurations.forEach { response ->
            trackingDispatcher.handleOptionalTracking(
                TrackingConfigurationResponse.getTrigger(response, trigger),
                replacements,
            )
        }
    }
}
