/*
 * Ignores whatever the previous step emitted and loads the invitations of a fixed list. This lets
 * the removal, decline, send and sync chains share one reload step.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.share.invitations.model.BringInvitation
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class RefreshInvitationsLoader constructor(
        private val interactor: ManageMembersInteractor,
        private val listUuid: String,
) : Function<Any, SingleSource<out List<BringInvitation>>> {

    override fun apply(value: Any): SingleSource<out List<BringInvitation>> {
        return interactor.invitationManager.loadInvitationsForList(listUuid)
    }
}
