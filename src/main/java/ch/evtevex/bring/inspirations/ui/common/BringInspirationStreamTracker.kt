/*
 * Reports a filter selection in the inspiration stream to tracking. Promoted template filters go
 * both to the queued sample tracking and to the behaviour tracker. All other filters go only to
 * the behaviour tracker.
 */
package ch.evtevex.bring.inspirations.ui.common

import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamFilterEvent
import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.external.BringExternalTrackersManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.orDefault

import javax.inject.Inject

class BringInspirationStreamTracker @Inject constructor(
    private val templateTracker: BringTemplateTracker,
    private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    private val trackingManager: BringTrackingManager,
    private val userBehaviourTracker: BringUserBehaviourTracker,
    private val externalTrackersManager: BringExternalTrackersManager
) {
    internal fun trackFilterSelected(filterEvent: InspirationStreamFilterEvent) {
        val contentOrigin = filterEvent.contentOrigin
        // Only promoted template origins produce the queued "Apply-PF" entry, which is labelled
        // with the origin's tracking category.
        if (contentOrigin.isPromotedTemplate) {
            trackingManager.enqueueSampleDBBringTracking(
                contentOrigin.trackingCategory,
                filterEvent.campaign.orDefault(filterEvent.id),
                "Apply-PF"
            )

            // Both branches send the filter id; only the event type differs between promoted and
            // plain filters.
            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.ApplyPromotedFilter(filterEvent.id))
        } else {
            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.ApplyFilter(filterEvent.id))
        }
    }
}
