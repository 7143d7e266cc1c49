/*
 * Holds the list-members screen state and flattens it into one ordered cell list for display.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.core.model.BringUser

data class BringListMembersViewState(
	val notificationsCells: List<BringRecyclerViewCell>,
	val memberCells: List<BringRecyclerViewCell>,
	val otherMembers: List<BringRecyclerViewCell>,
	val invitedMemberCells: List<BringRecyclerViewCell>,
	val footerCell: BringRecyclerViewCell?,
	val aloneOnList: Boolean,
	val me: BringUser?,
	val loadNotifications: Boolean,
	val listUuid: String,
	val urgentMessageArticleName: String
) {
	/**
	 * With aloneOnList, two static cells lead, then otherMembers, notifications and footer, and
	 * memberCells and invitedMemberCells are left out; otherwise the order is notifications,
	 * members, invitations, otherMembers, footer. Declared in the class body, so it is computed
	 * per instance and ignored by data-class equality.
	 */
	val cells = if (aloneOnList) {
		mutableListOf<BringRecyclerViewCell?>().apply {
			add(BringStaticCell(4))
			add(BringStaticCell(2))
			addAll(otherMembers)
			addAll(notificationsCells)
			add(footerCell)
		}
	} else {
		mutableListOf<BringRecyclerViewCell?>().apply {
			addAll(notificationsCells)
			addAll(memberCells)
			addAll(invitedMemberCells)
			addAll(otherMembers)
			add(footerCell)
		}
	}.filterNotNull()
}
