/*
 * Recycler cell of view type 0 for one user list. Rows match by listUuid and count as changed when
 * their whole states differ. getChangePayload turns the changed fields into Bundle keys, which
 * BringUserListViewHolder.render reads to redraw only those parts.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import android.os.Bundle

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal class UserListCell(val userListViewState: BringUserListView) : BringRecyclerViewCell {

	override var viewType = 0

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is UserListCell && userListViewState.listUuid == other.userListViewState.listUuid
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is UserListCell && userListViewState == other.userListViewState
	}

	/**
	 * Example: if only purchaseCount goes from 3 to 4, the bundle gets PURCHASE_COUNT_CHANGED and
	 * PAYLOAD_ASSISTANT_LINKED_CHANGED. It returns null when other is not a UserListCell or when
	 * none of the compared fields differ.
	 */
	override fun getChangePayload(other: BringRecyclerViewCell): Any? {
		val bundle = Bundle()

		if (other !is UserListCell) {
			return null
		}

		val otherViewState = other.userListViewState

		if (userListViewState.isCurrentList != otherViewState.isCurrentList) {
			bundle.putBoolean("CURRENT_LIST_CHANGED", true)
		}

		if (userListViewState.isInSettingsMode != otherViewState.isInSettingsMode) {
			bundle.putBoolean("SETTINGS_MODE_CHANGED", true)
		}

		if (userListViewState.sortedMembers != otherViewState.sortedMembers) {
			bundle.putBoolean("USERS_CHANGED", true)
		}

		if (userListViewState.hasNotifications != otherViewState.hasNotifications || userListViewState.userUuidsWithNotifications != otherViewState.userUuidsWithNotifications) {
			bundle.putBoolean("NOTIFICATIONS_CHANGED", true)
		}

		if (userListViewState.isPurchaseCountVisible != otherViewState.isPurchaseCountVisible || userListViewState.purchaseCount != otherViewState.purchaseCount) {
			bundle.putBoolean("PURCHASE_COUNT_CHANGED", true)
		}

		if (userListViewState.isLinkedToGoogleAssistant != otherViewState.isLinkedToGoogleAssistant ||
				userListViewState.purchaseCount != otherViewState.purchaseCount) {
			bundle.putBoolean("PAYLOAD_ASSISTANT_LINKED_CHANGED", true)
		}

		// Add-friends visibility shares the settings key, and the holder answers that key with
		// both the settings and the add-friends render steps.
		if (userListViewState.addFriendsButtonVisible != otherViewState.addFriendsButtonVisible) {
			bundle.putBoolean("SETTINGS_MODE_CHANGED", true)
		}

		return if (bundle.isEmpty) {
			null
		} else {
			bundle
		}
	}

	override fun toString() = "UserListCell: $userListViewState"
}
