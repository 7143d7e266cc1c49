/*
 * Enqueues an AppInvitationLink Create tracking event through the manager's tracker when a link
 * creation result is a success, and ignores any other result.
 */
package ch.evtevex.bring.misc.appinvites

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

internal class CreateAppInvitationLinkConsumer(private val manager: BringAppInvitationLinkManager) : Consumer<NetworkResult<*>> {

    @Throws(Throwable::class)
    override fun accept(result: NetworkResult<*>) {
        if (result is NetworkResult.Success<*>) {
            manager.appInvitationsTracker.trackingManager.enqueueSampleDBBringTracking(
                "AppInvitationLink",
                "Create",
                "systemShareDialog"
            )
        }
    }
}
