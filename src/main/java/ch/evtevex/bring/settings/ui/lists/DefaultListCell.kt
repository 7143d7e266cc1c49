/*
 * Row model pairing a user list with whether it is the default, for diffing in a recycler view.
 */
package ch.evtevex.bring.settings.ui.lists

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUserList

class DefaultListCell(
    val list: BringUserList,
    val isDefaultList: Boolean
) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Row identity follows the list object's equality.
        return other is DefaultListCell && other.list == list
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Content compares only the default flag, so a change of default is what marks a row as
        // changed.
        return other is DefaultListCell && other.isDefaultList == isDefaultList
    }

    override val viewType: Int = 0

    override fun toString(): String = "DefaultListCell"

}
