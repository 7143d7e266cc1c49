/*
 * Groups the template, Firebase, user-behaviour and inspirations trackers for the inspiration
 * stream, so that handlers can reach them through one injected object.
 */
package ch.evtevex.bring.inspirations.tracking

import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamFilterEvent
import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import javax.inject.Inject

class BringInspirationStreamTracker @Inject constructor(
        val templateTracker: BringTemplateTracker,
        val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        val userBehaviourTracker: BringUserBehaviourTracking,
        val inspirationsTrackingManager: BringInspirationsTrackingManager
) {

    /**
     * For a promoted filter it sends an Apply-PF event and then a promoted-filter behaviour event.
     * Otherwise it sends only the plain apply-filter event. In both cases the filter's id is
     * passed as the campaign.
     */
    internal fun trackFilterSelected(filterEvent: InspirationStreamFilterEvent) {
        val origin = filterEvent.contentOrigin
        val campaign = filterEvent.id

        if (origin.isPromotedTemplate) {
            inspirationsTrackingManager.trackPromotedFilter("Apply-PF", filterEvent)
            userBehaviourTracker.trackInspirationApplyPromotedFilter(campaign)
        } else {
            userBehaviourTracker.trackInspirationApplyFilter(campaign)
        }
    }
}
