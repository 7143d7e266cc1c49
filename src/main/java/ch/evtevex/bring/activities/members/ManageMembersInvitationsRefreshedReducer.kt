/*
 * Rebuilds the member screen state once invitations have been reloaded, adding a section of
 * invited people between the current members and other members. Current members and other users
 * come from the shared ManageMembersReducer helpers, the invited cells are built here from the
 * invitations, and mergeCells combines all three. The previous cells are discarded and the refresh
 * flag is cleared.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.ManageMembersReducer.Companion.generateMemberCells
import ch.evtevex.bring.activities.members.ManageMembersReducer.Companion.generateOtherMembersCells
import ch.evtevex.bring.activities.members.ManageMembersReducer.Companion.mergeCells
import ch.evtevex.bring.activities.members.model.ManageMembersCell
import ch.evtevex.bring.activities.members.model.ManageMembersScreenState
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.model.BringInvitationStatus
import ch.evtevex.bring.share.invitations.ui.model.FriendFromOtherList
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType

class ManageMembersInvitationsRefreshedReducer(
        private val invitations: List<BringInvitation>,
        private val listMembers: List<BringUser>,
        private val allUsers: List<BringUser>,
        private val me: BringUser?,
        private val listUuid: String,
        private val crashReporting: BringCrashReporting,
) : ManageMembersReducer {

    override fun reduce(oldState: ManageMembersScreenState): ManageMembersScreenState {
        val memberCells = generateMemberCells(listMembers, me, listUuid)
        // Only PENDING invitations become cells. Sorting by email before distinctBy keeps one cell
        // per email, the first one in sorted order; for example, two pending invitations to the
        // same address produce one cell using the earlier invitation's uuid. A missing userName or
        // pubicUserUuid becomes an empty string, and each cell carries its invitation's uuid as
        // invitationUuid.
        val invitedCells = invitations
                .filter { it.state == BringInvitationStatus.PENDING }
                .sortedBy { it.toEmail }
                .distinctBy { it.toEmail }
                .map { bringInvitation: BringInvitation ->
                    ManageMembersCell.MemberCell(
                            user = FriendFromOtherList(
                                    bringInvitation.toEmail,
                                    bringInvitation.uuid,
                                    bringInvitation.userName ?: "",
                                    bringInvitation.pubicUserUuid ?: "",
                                    null
                            ),
                            listMemberType = ListMemberType.INVITED,
                            listUuid = listUuid,
                            invitationUuid = bringInvitation.uuid
                    )
                }
        // The full invitation list is passed here, not just the pending ones, so the other-members
        // helper sees every invitation state.
        val otherMembersCells = generateOtherMembersCells(
                listMembers = listMembers,
                invitations = invitations,
                allUsers = allUsers,
                currentListUuid = listUuid)
        // Unlike the initial load, this sets isRefreshing to false and keeps the other refreshData
        // fields.
        return ManageMembersScreenState(
                cells = mergeCells(
                        members = memberCells,
                        invitedMembers = invitedCells,
                        otherMembers = otherMembersCells,
                        listUuid = listUuid,
                        me = me,
                        crashReporting = crashReporting
                ),
                refreshData = oldState.refreshData.copy(isRefreshing = false)
        )
    }
}
