/*
 * Declares how callers enqueue tracking events, with label and value defaulting to empty strings.
 * Sending is inherited from BringBaseTrackingTrigger.
 */
package ch.evtevex.bring.tracking.bringtracking

import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent
import ch.evtevex.bring.tracking.tracking.BringBaseTrackingTrigger

interface BringTrackingManager : BringBaseTrackingTrigger {
    fun enqueueSampleDBBringTracking(category: String, action: String, label: String = "", value: String = "")
    fun enqueueTrackingEvent(trackingEvent: BringTrackingEvent)
}
