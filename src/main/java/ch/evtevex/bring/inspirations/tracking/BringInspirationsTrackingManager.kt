/*
 * Both public entry points build a placeholder from the promoted item's campaign and content
 * origin, plus the filter id for filters, and pass the item's own tracking response along. Posts
 * are looked up under the inspirations domain and filters under the inspiration-filters domain, so
 * the same trigger name can carry different stored configurations for each.
 */
package ch.evtevex.bring.inspirations.tracking

import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent.BringInspirationStreamPost
import ch.evtevex.bring.inspirations.model.BringInspirationStreamTrackingPlaceholder
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamFilterEvent
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore.Companion.Domain
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import javax.inject.Inject

/**
 * Tracks the promoted content of the inspiration stream. A trigger is dispatched with the
 * configuration the stream (or its filters) synced into the store, then with each given response
 * that holds the trigger.
 */
class BringInspirationsTrackingManager @Inject constructor(
    private val trackingConfigurationStore: BringTrackingConfigurationStore,
    private val trackingDispatcher: TrackingDispatcher,
) {

    /**
     * Takes any number of responses, including none; with none, only the stored configuration for
     * the trigger is dispatched.
     */
    fun trackInspiration(
        trigger: String,
        placeholder: BringInspirationStreamTrackingPlaceholder,
        vararg trackingConfigurations: TrackingConfigurationResponse?,
    ) {
        track(Domain.INSPIRATIONS, trigger, placeholder, *trackingConfigurations)
    }

    /**
     * Example: trackPromotedPost("Share-PP", post) dispatches the stored inspirations
     * configuration for "Share-PP", then the one inside post.tracking if that response holds the
     * trigger.
     */
    fun trackPromotedPost(trigger: String, post: BringInspirationStreamPost) {
        trackInspiration(
            trigger,
            BringInspirationStreamTrackingPlaceholder(campaign = post.campaign, contentOrigin = post.contentOrigin),
            post.tracking,
        )
    }

    /**
     * Goes straight to track rather than through trackInspiration, because filters are looked up
     * in their own domain of the store.
     */
    fun trackPromotedFilter(trigger: String, filterEvent: InspirationStreamFilterEvent) {
        track(
            Domain.INSPIRATION_FILTERS,
            trigger,
            BringInspirationStreamTrackingPlaceholder(
                filterId = filterEvent.id,
                campaign = filterEvent.campaign,
                contentOrigin = filterEvent.contentOrigin,
            ),
            filterEvent.tracking,
        )
    }

    private fun track(
        domain: Domain,
        trigger: String,
        placeholder: BringInspirationStreamTrackingPlaceholder,
        vararg trackingConfigurations: TrackingConfigurationResponse?,
    ) {
        // The replacements are built once and shared by every dispatch of this call.
        val replacements = placeholder.toTrackingReplacements()
        // The stored configuration goes first, through handleTracking; when the store has none for
        // this domain and trigger, that step is skipped and the responses are still tried.
        trackingConfigurationStore.getTrackingConfigurationForTriggerOrNull(domain, trigger)
            ?.let { trackingDispatcher.handleTracking(it, replacements) }
        // Responses without the trigger, and null responses, send nothing.
        trackingConfigurations.forEach { response ->
            trackingDispatcher.handleOptionalTracking(
                TrackingConfigurationResponse.getTrigger(response, trigger),
                replacements,
            )
        }
    }
}
