/*
 * Row data for one list in the chooser, pairing the underlying BringUserList with display fields
 * such as members, purchase count and notification flags.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.BringUserList

data class BringUserListView(
    val listUuid: String,
    val listName: String,
    val isCurrentList: Boolean,
    val isPurchaseCountVisible: Boolean,
    val purchaseCount: Int,
    val isLinkedToGoogleAssistant: Boolean,
    val themeImageResource: Int,
    val sortedMembers: List<BringUser>,
    val hasNotifications: Boolean,
    val userUuidsWithNotifications: Set<String>,
    val isInSettingsMode: Boolean,
    val addFriendsButtonVisible: Boolean,
    val userList: BringUserList,
) {
    /**
     * Returns a copy with only isInSettingsMode set true; the receiver stays unchanged, so callers
     * must keep the result.
     */
    fun withShowSettings(): BringUserListView {
        return copy(
            isInSettingsMode = true,
        )
    }

    /**
     * Mirror of withShowSettings, returning a copy with isInSettingsMode cleared.
     */
    fun withHideSettings(): BringUserListView {
        return copy(
            isInSettingsMode = false,
        )
    }
}
