/*
 * Builds the refreshed-state reducer after a pull-to-refresh, a removal, a sent invitation or a
 * declined invitation. It uses the invitations just loaded and the members read at that moment.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.share.invitations.model.BringInvitation
import io.reactivex.rxjava3.functions.Function

/**
 * The list id is a plain string, so every chain can share this mapper whatever intent started it.
 */
class InvitationsRefreshedMapper constructor(
        private val interactor: ManageMembersInteractor,
        private val listUuid: String,
) : Function<List<BringInvitation>, ManageMembersReducer> {

    override fun apply(value: List<BringInvitation>): ManageMembersReducer {
        return interactor.run {
            ManageMembersInvitationsRefreshedReducer(
                    value,
                    usersManager.getUsersForListSortedWithMeFirst(listUuid),
                    usersManager.allUsers,
                    usersManager.localUserStore.me,
                    listUuid,
                    crashReporting,
            )
        }
    }
}
