package ch.evtevex.common.tracking.worker

/**
 * Sends the tracking events queued so far; the tracking worker calls it on its schedule.
 */
interface BaseTrackingTrigger {
    fun triggerTracking()
}
