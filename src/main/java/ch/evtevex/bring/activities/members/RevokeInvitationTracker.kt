/*
 * Tracks a list-members event labelled Revoke after declineInvitation succeeds, whatever the
 * NetworkResult holds.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

class RevokeInvitationTracker(
        private val interactor: ManageMembersInteractor,
) : Consumer<NetworkResult<*>> {

    override fun accept(value: NetworkResult<*>) {
        interactor.userBehaviourTracker.trackShoppingListListMembersFriend("Revoke")
    }
}
