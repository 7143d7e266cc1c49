package ch.evtevex.bring.misc.appinvites.activities

import ch.evtevex.common.tracking.manger.TrackingManager

import javax.inject.Inject

/**
 * Tracks the app-invitation events through the injected TrackingManager.
 */
class BringAppInvitationsTracker @Inject constructor(val trackingManager: TrackingManager) {

    /**
     * Same category and action as the sender's accept, labelled for the recipient.
     */
    fun trackRecipientAccept() {
        trackingManager.enqueueSampleDBBringTracking("AppInvitationLink", "AcceptReward", "Recipient")
    }
}
