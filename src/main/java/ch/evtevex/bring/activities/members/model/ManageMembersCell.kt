/*
 * Sealed set of row types for the members screen, so code that renders the rows can match every
 * case exhaustively.
 */
package ch.evtevex.bring.activities.members.model

import ch.evtevex.bring.share.invitations.ui.model.FriendFromOtherList
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType

sealed class ManageMembersCell {
    data class TitleCell(val numMembers: Int) : ManageMembersCell()
    /**
     * invitationUuid may be null, and listUuid ties each member row to its list.
     */
    data class MemberCell(
        val user: FriendFromOtherList,
        val listMemberType: ListMemberType,
        val listUuid: String,
        val invitationUuid: String?
    ) : ManageMembersCell()
    data class InviteButtonCell(val buttonText: Int, val listUuid: String) : ManageMembersCell()
    data object MembersFromOtherListTitleCell : ManageMembersCell()
}
