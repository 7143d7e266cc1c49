package ch.evtevex.bring.activities.members

import io.reactivex.rxjava3.functions.Function

class InvitationsRefreshedMapper constructor(
        private val interactor: ManageMembersInteractor,
        private val listUuid: String,
) : Function<List<String>, ManageMembersReducer> {

    /**
     * Pairs fresh invitations with users read from local stores now, so it must run after any sync
     * or removal for their effect to show.
     */
    override fun apply(value: List<String>): ManageMembersReducer {
        return interactor.run {
            ManageMembersInvitationsRefreshedReducer(
                    value,
                    usersManager.getUsersForListSortedWithMeFirst(listUuid),
                    usersManager.allUsers,
                    usersManager.localUserStore.getMe(),
                    listUuid,
                    crashReporting,
            )
        }
    }
}
