/*
 * Runs after a member is removed on the server. It ignores the Boolean result and reloads the
 * list's users from the local user store.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.core.model.BringUserListAccessor

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class RemoveUserLoader constructor(
        private val interactor: ManageMembersInteractor,
        private val event: ManageMembersUserIntent.OnMemberClicked,
) : Function<Boolean, SingleSource<out BringUserListAccessor>> {

    override fun apply(value: Boolean): SingleSource<out BringUserListAccessor> {
        // The accessor returned here is used only by RemoveUserTracker; RefreshInvitationsLoader
        // discards it.
        return interactor.usersManager.localUserStore.loadUsersForList(event.listUuid)
    }
}
