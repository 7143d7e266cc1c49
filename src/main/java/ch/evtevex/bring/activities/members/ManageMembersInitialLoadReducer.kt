/*
 * Builds the first screen state from the list's members and all known users, before any invitation
 * data exists. Member cells and other-member cells come from the shared ManageMembersReducer
 * helpers and are combined by mergeCells; refresh data passes through untouched.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.ManageMembersReducer.Companion.generateMemberCells
import ch.evtevex.bring.activities.members.ManageMembersReducer.Companion.generateOtherMembersCells
import ch.evtevex.bring.activities.members.ManageMembersReducer.Companion.mergeCells
import ch.evtevex.bring.activities.members.model.ManageMembersScreenState
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.firebase.crash.BringCrashReporting

class ManageMembersInitialLoadReducer(
    private val listMembers: List<BringUser>,
    private val allUsers: List<BringUser>,
    private val me: BringUser?,
    private val listUuid: String,
    private val crashReporting: BringCrashReporting,
) : ManageMembersReducer {

    override fun reduce(oldState: ManageMembersScreenState): ManageMembersScreenState {
        val memberCells = generateMemberCells(listMembers, me, listUuid)
        // No invitations are known yet, so none are excluded from or added to the other-members
        // section.
        val otherMembersCells = generateOtherMembersCells(
            listMembers = listMembers,
            invitations = emptyList(),
            allUsers = allUsers,
            currentListUuid = listUuid,
        )
        // Any earlier cells are replaced wholesale; only refreshData is kept from oldState.
        return ManageMembersScreenState(
            cells = mergeCells(
                members = memberCells,
                invitedMembers = emptyList(),
                otherMembers = otherMembersCells,
                listUuid = listUuid,
                me = me,
                crashReporting = crashReporting,
            ),
            refreshData = oldState.refreshData
        )
    }
}
