package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class DefaultListCell(private val list: BringUserList, val isDefaultList: Boolean) : BringRecyclerViewCell {

    /**
     * Same item when the other cell wraps an equal list. The cast throws if the other cell is not
     * a DefaultListCell.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = (other as DefaultListCell).cellItem == list

    /**
     * Only the default flag is compared. The cast throws if the other cell is not a
     * DefaultListCell.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = (other as DefaultListCell).isDefaultList == isDefaultList

    /**
     * The only view type, so every row uses one layout.
     */
    override val viewType: Int
        get() = 0

    val cellItem: BringUserList
        get() = list

    override fun toString() = "DefaultListCell"
}
