/*
 * Holds one switch row's data. Row identity comes from listUuid and content equality only from
 * isLinked, so a list whose name changes but whose flag does not counts as unchanged and is not
 * redrawn.
 */
package ch.evtevex.bring.partners.ui.assistant

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUserList

class BringListEnableSyncCell(val bringUserList: BringUserList, val isLinked: Boolean) : BringRecyclerViewCell {

    override val viewType: Int = 0

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringListEnableSyncCell && other.bringUserList.listUuid == bringUserList.listUuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other as BringListEnableSyncCell).isLinked == isLinked
    }

    override fun toString(): String {
        return "BringListEnableSyncCell"
    }
}
