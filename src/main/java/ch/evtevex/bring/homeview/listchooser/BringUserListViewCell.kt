/*
 * Describes one user list row for RecyclerView diffing. Identity compares only the list uuid. The
 * content check compares the shown fields, and the change payload flags which of them differ, so a
 * holder can rebind only the changed parts. The theme image and purchase count visibility are
 * derived once, from the constructor values.
 */
package ch.evtevex.bring.homeview.listchooser

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.listthemes.common.BringListTheme

data class BringUserListViewCell(
        val listUuid: String,
        val listName: String,
        val isCurrentList: Boolean,
        val purchaseCount: Int,
        val theme: BringListTheme,
        val sortedMembers: List<BringUser>,
        val isInSettingsMode: Boolean,
        val addFriendsButtonVisible: Boolean,
        val dragHandleVisible: Boolean,
        val currentPosition: Int
) : BringRecyclerViewCell {

    val themeImageResource: Int = theme.themeImage
    val isPurchaseCountVisible: Boolean = purchaseCount > 0

    /**
     * This uses the enum ordinal, so the view type id follows the declaration order of
     * BringListChooserViewType.
     */
    override val viewType = BringListChooserViewType.USER_LIST.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringUserListViewCell && listUuid == other.listUuid
    }

    /**
     * addFriendsButtonVisible is not among the compared fields, so a change in it alone still
     * counts as the same content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringUserListViewCell
                && listName == other.listName
                && themeImageResource == other.themeImageResource
                && isCurrentList == other.isCurrentList
                && purchaseCount == other.purchaseCount
                && isInSettingsMode == other.isInSettingsMode
                && dragHandleVisible == other.dragHandleVisible
                && currentPosition == other.currentPosition
                && sortedMembers == other.sortedMembers
    }

    /**
     * Each key is set to true only when its field differs. A cell of another type yields the
     * shared empty bundle.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        return if (other !is BringUserListViewCell) {
            Bundle.EMPTY
        } else bundleOf().apply {
            if (listName != other.listName)
                putBoolean("listName", true)
            if (themeImageResource != other.themeImageResource)
                putBoolean("listTheme", true)
            // The current list is always flagged, even when both sides are current. For example,
            // true against true still sets the key, so the current row is rebound on every payload
            // update.
            if (isCurrentList != other.isCurrentList || isCurrentList)
                putBoolean("isCurrentList", true)
            if (purchaseCount != other.purchaseCount)
                putBoolean("purchaseCount", true)
            if (isInSettingsMode != other.isInSettingsMode)
                putBoolean("isInSettingsMode", true)
            if (sortedMembers != other.sortedMembers)
                putBoolean("sortedMembers", true)
        }
    }
}
