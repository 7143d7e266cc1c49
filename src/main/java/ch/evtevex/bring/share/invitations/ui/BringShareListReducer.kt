package ch.evtevex.bring.share.invitations.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.model.BringInvitationStatus
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import ch.evtevex.bring.share.invitations.ui.model.convertToFriendFromOtherList

interface BringShareListReducer : BringMviReducer<BringShareListViewState> {

    companion object {
        /**
         * One cell per friend from another list, sorted by e-mail: a friend with a pending
         * invitation to this list is INVITED (and carries the invitation's uuid), every other
         * friend can be invited. Users without an e-mail are left out.
         */
        fun generateMemberCells(friends: List<BringUser>, invitations: List<BringInvitation>): List<BringShareListCell.MemberCell> {
            val pendingInvitations = invitations.filter { it.state == BringInvitationStatus.PENDING }
            return friends
                .sortedBy { it.email }
                .mapNotNull { convertToFriendFromOtherList(it) }
                .map { friend ->
                    val invitation = pendingInvitations.firstOrNull { it.toEmail == friend.email }
                    BringShareListCell.MemberCell(
                        user = friend,
                        listMemberType = if (invitation != null) ListMemberType.INVITED else ListMemberType.OTHER_LIST_MEMBER,
                        invitationUuid = invitation?.uuid,
                    )
                }
        }
    }
}
