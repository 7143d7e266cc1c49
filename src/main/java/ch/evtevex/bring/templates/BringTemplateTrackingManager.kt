/*
 * Dispatches template tracking by turning a placeholder into replacement values once. It first
 * sends the inspirations-domain configuration stored for the trigger, then the trigger's
 * configuration from each optional response, all with the same replacements. trackPromotedTemplate
 * only builds the placeholder and forwards a single response.
 */
package ch.evtevex.bring.templates

import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.bring.templates.model.BringTemplateTrackingPlaceholder
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore.Companion.Domain
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import javax.inject.Inject

/**
 * Tracks promoted templates. A trigger is dispatched with the configuration the inspiration
 * stream synced into the store, then with each given response that holds the trigger.
 */
class BringTemplateTrackingManager @Inject constructor(
    private val trackingConfigurationStore: BringTrackingConfigurationStore,
    private val trackingDispatcher: TrackingDispatcher,
) {

    fun track(
        trigger: String,
        placeholder: BringTemplateTrackingPlaceholder,
        vararg trackingConfigurations: TrackingConfigurationResponse?,
    ) {
        // Computed once, so the stored configuration and every response are filled from the same
        // values.
        val replacements = placeholder.toTrackingReplacements()
        // When the store has no configuration for the trigger, nothing is sent here, but the
        // responses below are still processed.
        trackingConfigurationStore.getTrackingConfigurationForTriggerOrNull(Domain.INSPIRATIONS, trigger)
            ?.let { trackingDispatcher.handleTracking(it, replacements) }
        // Responses without the trigger, and null responses, send nothing.
        trackingConfigurations.forEach { response ->
            trackingDispatcher.handleOptionalTracking(
                TrackingConfigurationResponse.getTrigger(response, trigger),
                replacements,
            )
        }
    }

    fun trackPromotedTemplate(
        trigger: String,
        campaign: String,
        contentOrigin: BringContentOrigin,
        trackingConfiguration: TrackingConfigurationResponse?,
    ) {
        // Passes null for the placeholder's second and third values, so only the campaign and the
        // content origin's tracking category are set.
        track(
            trigger,
            BringTemplateTrackingPlaceholder(campaign, null, null, contentOrigin.trackingCategory),
            trackingConfiguration,
        )
    }
}
