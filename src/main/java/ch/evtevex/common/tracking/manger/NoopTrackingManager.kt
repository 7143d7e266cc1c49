/*
 * A TrackingManager whose methods ignore their arguments and do nothing.
 */
package ch.evtevex.common.tracking.manger

object NoopTrackingManager : TrackingManager {

    override fun triggerTracking() {
        // no-op
    }

    override fun enqueueSampleDBBringTracking(
        category: String,
        action: String,
        label: String,
        value: String
    ) {
        // no-op
    }
}
