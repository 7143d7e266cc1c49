package ch.evtevex.bring.tracking.tracking

/**
 * BringBaseTrackingWork calls triggerTracking from a callable, then reports success.
 */
interface BringBaseTrackingTrigger {
    /**
     * track an event on whatever tracking
     * system is used
     */
    fun triggerTracking()
}
