/*
 * Sends app-invitation-link tracking events through the tracking manager under one shared
 * category: creation events carry the share channel, and accept events are labelled for the sender
 * or the recipient.
 */
package ch.evtevex.bring.misc.activities.appinvites

import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import javax.inject.Inject

class BringAppInvititationsTracker @Inject constructor(private val trackingManager: BringTrackingManager) {
    private val category = "AppInvitationLink"
    private val accept = "AcceptReward"

    fun trackCreate(channel: String) {
        trackingManager.enqueueSampleDBBringTracking(category, "Create", channel)
    }

    fun trackSenderAccept() {
        trackingManager.enqueueSampleDBBringTracking(category, accept, "Sender")
    }

    fun trackRecipientAccept() {
        trackingManager.enqueueSampleDBBringTracking(category, accept, "Recipient")
    }
}
