/*
 * Wraps a user list as a recycler view cell that also carries the name of the linked assistant
 * list and whether the list is linked. Item identity follows the list itself, while content
 * equality compares only the assistant name and the link flag.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class LinkedListCell(private val list: BringUserList,
                     val assistantList: String,
  val isLinked: Boolean
                     ) : BringRecyclerViewCell<BringUserList> {

    override fun getCellItem(): BringUserList = list

    override fun areItemsTheSame(other: BringRecyclerViewCell<BringUserList>): Boolean {
        // Two cells are the same item when their lists are equal, even if their link state
        // differs.
        return other.getCellItem() == getCellItem()
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<BringUserList>): Boolean {
        // Expects the other cell to be a LinkedListCell; the lists themselves are not compared
        // here.
        return (other as LinkedListCell).let {
            it.assistantList == assistantList
                    && it.isLinked == isLinked
        }
    }

    override val viewType: Int
        get() = 0

    override fun toString(): String {
        return "ListCell"
    }

}
