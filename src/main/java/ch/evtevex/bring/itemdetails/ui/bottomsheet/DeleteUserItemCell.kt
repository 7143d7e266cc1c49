/*
 * Describes the cell for deleting a user item: it carries the item and its list's UUID and tells
 * the recycler how to compare itself with other cells.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

data class DeleteUserItemCell(val item: BringItem,
                         val listUuid: String)
    : BringRecyclerViewCell {

    // ordinal of the matching BringItemDetailsViewType
    override val viewType = 17

    /**
     * Cells count as the same entry only when both are DeleteUserItemCell and their items are
     * equal.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DeleteUserItemCell && this.item == other.item
    }

    /**
     * Only listUuid is compared here; the item was already matched in areItemsTheSame.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DeleteUserItemCell && this.listUuid == other.listUuid
    }
}
