/*
 * User actions for the members screen, each carrying the listUuid it applies to, sealed so that
 * handlers can cover every case.
 */
package ch.evtevex.bring.activities.members.model

import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.share.invitations.ui.model.FriendFromOtherList
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType

sealed class ManageMembersUserIntent : UserIntent {
    data class OnInitialDataLoad(val listUuid: String) : ManageMembersUserIntent()
    data class OnPullToRefresh(val listUuid: String) : ManageMembersUserIntent()
    /**
     * Has the same fields as a member row, so a tapped cell can be turned into this intent
     * directly.
     */
    data class OnMemberClicked(val member: FriendFromOtherList, val listMemberType: ListMemberType, val listUuid: String, val invitationUuid: String?) :
        ManageMembersUserIntent()
    data class OnInviteUser(val listUuid: String) : ManageMembersUserIntent()
}
