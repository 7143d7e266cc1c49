/*
 * Recycler cell pairing a user list with a linked flag, always using view type 0. It counts as the
 * same item when the listUuid matches, and as the same content when the linked flag matches.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class BringListEnableSyncCell(val bringUserList: BringUserList, val isLinked: Boolean) : BringRecyclerViewCell<BringUserList> {

    override val viewType get() = 0

    override fun getCellItem() = bringUserList

    override fun areItemsTheSame(other: BringRecyclerViewCell<BringUserList>) = other.getCellItem().listUuid == bringUserList.listUuid

    /**
     * The cast requires the other cell to be a BringListEnableSyncCell as well; the list's name
     * and other fields are not compared.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell<BringUserList>) = (other as BringListEnableSyncCell).isLinked == isLinked

    override fun toString() = "BringListEnableSyncCell"
}
