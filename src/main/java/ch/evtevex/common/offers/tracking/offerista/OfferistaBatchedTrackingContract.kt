/*
 * Declares the trigger contract that also accepts single Offerista tracking events for later
 * batched sending.
 */
package ch.evtevex.common.offers.tracking.offerista

import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingData
import ch.evtevex.common.tracking.worker.BaseTrackingTrigger

interface OfferistaBatchedTrackingContract : BaseTrackingTrigger
{
    fun track(trackingData: OfferistaTrackingData)
}
