package ch.evtevex.common.tracking.manger

import ch.evtevex.common.tracking.worker.BaseTrackingTrigger

/**
 * label and value default to empty strings, so callers may pass only category and action.
 */
interface TrackingManager : BaseTrackingTrigger {

    /**
     * Enqueues a sample tracking event that is sent to the tracking backend in batches.
     */
    fun enqueueSampleDBBringTracking(category: String,
                                     action: String,
                                     label: String = "",
                                     value: String = "")
}
