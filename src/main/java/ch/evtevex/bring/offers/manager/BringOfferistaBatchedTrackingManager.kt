/*
 * Extends the base tracking trigger with track, which takes one brochure tracking event for later
 * sending.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.tracking.tracking.BringBaseTrackingTrigger

interface BringOfferistaBatchedTrackingManager : BringBaseTrackingTrigger {
    fun track(trackData: BringBrochureTracking)
}
