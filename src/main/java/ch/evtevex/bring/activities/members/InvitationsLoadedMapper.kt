/*
 * Turns the invitations loaded during the initial load into a refreshed-state reducer. The list id
 * comes from the load intent this mapper was built with.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.functions.Function

class InvitationsLoadedMapper constructor(
        private val interactor: ManageMembersInteractor,
        private val initialData: ManageMembersUserIntent.OnInitialDataLoad,
) : Function<List<BringInvitation>, ManageMembersReducer> {

    override fun apply(value: List<BringInvitation>): ManageMembersReducer {
        return interactor.run {
            // Members, all users and the local user are read when the invitations arrive, which is
            // after the sync stage. The reducer therefore pairs the invitations with members as
            // they are after the sync. The arguments match InvitationsRefreshedMapper, and only
            // the source of the list id differs.
            ManageMembersInvitationsRefreshedReducer(
                    value,
                    usersManager.getUsersForListSortedWithMeFirst(initialData.listUuid),
                    usersManager.allUsers,
                    usersManager.localUserStore.me,
                    initialData.listUuid,
                    crashReporting,
            )
        }
    }
}
