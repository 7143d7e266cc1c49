/*
 * Rebuilds the list-members view state after the member list changes, deriving notification,
 * member and other-member cells from the current members and the given list of all users.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.core.model.BringUser

class BringListMembersChangedReducer(
    val currentMembers: List<BringUser>,
    val allUsers: List<BringUser>
) : BringListMembersReducer {

    override fun reduce(previousState: BringListMembersViewState): BringListMembersViewState {
        // E-mail addresses of members who were invited but have not joined yet
        val invitations = previousState.invitedMemberCells.filterIsInstance<MemberCell>()
            .mapNotNull { it.user.email }
        // Alone means exactly one member and no pending invitation. For example, one member plus
        // one invited e-mail gives false, so no explanation cell is shown.
        val isOnlyMember = currentMembers.size == 1 && invitations.isEmpty()
        // invitedMemberCells is carried over unchanged by copy; its e-mails are used only to keep
        // already invited users out of the other-members section.
        return previousState.copy(
            notificationsCells = getNotificationCells(
                isOnlyMember,
                currentMembers,
                previousState.me,
                previousState.loadNotifications,
                previousState.urgentMessageArticleName
            ),
            memberCells = getMemberCells(previousState.me, previousState.listUuid, currentMembers),
            otherMembers = getOtherMembersCells(previousState.listUuid, currentMembers, invitations, allUsers),
            aloneOnList = isOnlyMember
        )
    }
}
