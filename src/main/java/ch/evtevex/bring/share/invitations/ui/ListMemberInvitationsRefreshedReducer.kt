/*
 * Rebuilds member cells from other lists' users and the fetched invitations, reuses unchanged
 * previous instances, and ends refreshing.
 */
package ch.evtevex.bring.share.invitations.ui

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.share.invitations.model.BringInvitation

internal data class ListMemberInvitationsRefreshedReducer(
    private val invitations: List<BringInvitation>,
    private val usersFromOtherList: List<BringUser>
) : BringShareListReducer {

    override fun reduce(previousState: BringShareListViewState): BringShareListViewState {
        // Keyed by email; if two previous cells share an email, the later one wins.
        val previousMemberCells = previousState.memberCells.associateBy { it.user.email }
        val newMemberCells = BringShareListReducer.generateMemberCells(
            friends = usersFromOtherList,
            invitations = invitations
        )

        // Reuse the previous cell instance when it is unchanged
        val updatedMemberCells = buildList {
            for (newCell in newMemberCells) {
                val email = newCell.user.email
                // A new cell is used when its email is new or it differs by equals; otherwise the
                // old instance is kept. Order always follows newMemberCells.
                val cell = when {
                    email !in previousMemberCells -> newCell
                    previousMemberCells[email] != newCell -> newCell
                    else -> previousMemberCells[email]
                }

                cell?.let(::add)
            }
        }

        return previousState.copy(
            memberCells = updatedMemberCells,
            isRefreshing = false
        )
    }
}
