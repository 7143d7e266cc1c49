/*
 * Declares the reducer contract for the list-members screen and the builders that turn users,
 * invitations and notification settings into recycler-view cells. The member, invited and
 * other-member builders append their title or static cell after their rows, while the notification
 * builder puts its title first. The changed reducer combines these builders when the member list
 * changes.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.sortByEmailWithThisEmailFirst
import ch.evtevex.bring.core.notifications.model.BringNotificationType
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.model.BringInvitationStatus

/**
 * Each implementation maps a previous view state to a new one, as the changed reducer's reduce
 * does.
 */
interface BringListMembersReducer : BringMviReducer<BringListMembersViewState>


/**
 * Members are sorted with me's e-mail passed to sortByEmailWithThisEmailFirst. The row whose
 * publicUuid equals me's is tagged ME and every other row LIST_MEMBER. The title cell is appended
 * even when listMembers is empty.
 */
internal fun getMemberCells(me: BringUser?, listUuid: String, listMembers: List<BringUser>): List<BringRecyclerViewCell> = listMembers
	.sortByEmailWithThisEmailFirst(me?.email)
	.map {
		val memberCell = MemberCell(
			user = it,
			typeOfMember = if (it.publicUuid == me?.publicUuid) MemberCell.TypeOfMember.ME else MemberCell.TypeOfMember.LIST_MEMBER,
			listUuid = listUuid,
			invitationUuid = null
		)
		return@map memberCell
	} + TextResourceCell(BringListMemberViewType.TITLE, R.string.LIST_SETTINGS_LIST_MEMBERS_TITLE)

/**
 * Only PENDING invitations become rows. Each row builds a user from the invited e-mail and the
 * user name, or an empty string when the name is null, and keeps the invitation uuid.
 */
internal fun getInvitedCells(listUuid: String, invitations: List<BringInvitation>): List<BringRecyclerViewCell> = invitations
	.filter { it.state == BringInvitationStatus.PENDING }
	.map {
		MemberCell(
			user = BringUser(
				it.toEmail,
				it.userName.orEmpty()
			),
			typeOfMember = MemberCell.TypeOfMember.INVITED,
			listUuid = listUuid,
			invitationUuid = it.uuid
		)
	} + BringStaticCell(2)

/**
 * Keeps potential members that are neither on the list (matched by publicUuid) nor invited
 * (matched by e-mail), sorted by e-mail, and drops users without an e-mail. For example, three
 * users, of whom one is a member and one is invited, leave one row plus the title.
 */
internal fun getOtherMembersCells(listUuid: String, listMembers: List<BringUser>, invitedMembers: List<String?>, potentialMembers: List<BringUser>): List<BringRecyclerViewCell> =
	potentialMembers
		.filter { potential -> !listMembers.map { it.publicUuid }.contains(potential.publicUuid) }
		.filter { potential -> !invitedMembers.contains(potential.email) }
		.sortedBy { it.email }
		.mapNotNull {
			it.email?.let { _ ->
				MemberCell(
					user = it,
					typeOfMember = MemberCell.TypeOfMember.OTHER_LIST_MEMBER,
					listUuid = listUuid,
					invitationUuid = null
				)
			}
		}
		.takeIf { it.isNotEmpty() }
		?.let {
			it + TextResourceCell(
				BringListMemberViewType.TITLE,
				R.string.LIST_MEMBERS_FROM_OTHER_LISTS
			)
		}.orEmpty()

/**
 * fromInvite receives the alone-on-list flag. When it is true, the explanation cell is added, and
 * the flag is also passed to every notification cell.
 */
internal fun getNotificationCells(fromInvite: Boolean, listMembers: List<BringUser>, me: BringUser?, loadNotifications: Boolean, urgentMessageArticleName: String?): List<BringRecyclerViewCell> {
	// No notification cells at all until loadNotifications is true.
	return if (loadNotifications) {
		val usesPush = me?.pushEnabled == true
		// Counts only other members: me is excluded by publicUuid. The result goes to all four
		// notification cells.
		val someoneUsesPush = listMembers.any { it.pushEnabled && it.publicUuid != me?.publicUuid }
		// Missing own push wins. For example, me without push and another member with push gives
		// only the enable-push warning. Me with push and no other pushing member gives the waiting
		// warning.
		val warningCell = when {
			!usesPush -> WarningCell(R.string.YOU_NO_PUSH, R.string.LIST_MEMBERS_ALLOW_NOTIFICATIONS_BUTTON, ListMemberWarningAction.ENABLE_PUSH)
			!someoneUsesPush -> WarningCell(R.string.MEMBERS_SOON_READY, null, null)
			else -> null
		}
		// listOfNotNull drops an absent explanation or warning cell, so the title and the four
		// notification cells always appear. Only the urgent message cell gets the article name,
		// both in its message text and as its last argument.
		listOfNotNull(
			TextResourceCell(
				BringListMemberViewType.TITLE,
				R.string.NOTIFICATIONS
			),
			if (fromInvite) ExplanationCell() else null, warningCell,
			NotificationCell(R.string.GOING_SHOPPING_SEND, AndroidResourcePreferredText(R.string.GOING_SHOPPING_MESSAGE), R.drawable.ic_notifications_going_shopping, BringNotificationType.GOING_SHOPPING, someoneUsesPush, fromInvite, null),
			NotificationCell(R.string.CHANGED_LIST_SEND, AndroidResourcePreferredText(R.string.CHANGED_LIST_MESSAGE), R.drawable.ic_notifications_list_changed, BringNotificationType.CHANGED_LIST, someoneUsesPush, fromInvite, null),
			NotificationCell(R.string.SHOPPING_DONE_SEND, AndroidResourcePreferredText(R.string.SHOPPING_DONE_MESSAGE), R.drawable.ic_notifications_shopping_done, BringNotificationType.SHOPPING_DONE, someoneUsesPush, fromInvite, null),
			NotificationCell(R.string.URGENT_MESSAGE_SEND, AndroidResourcePreferredText(R.string.URGENT_MESSAGE_MESSAGE, urgentMessageArticleName), R.drawable.ic_notifications_urgent_message, BringNotificationType.URGENT_MESSAGE, someoneUsesPush, fromInvite, urgentMessageArticleName),
		)
	} else {
		emptyList()
	}
}
