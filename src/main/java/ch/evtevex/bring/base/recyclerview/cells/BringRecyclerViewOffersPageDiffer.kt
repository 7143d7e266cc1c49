/*
 * Feeds old and new cell lists to DiffUtil. Two cells must share a view type before the old cell's
 * own identity or content check is consulted, and payloads come from the old cell.
 */
package ch.evtevex.bring.base.recyclerview.cells

import androidx.recyclerview.widget.DiffUtil

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringRecyclerViewOffersPageDiffer(
    private val oldCells: List<BringRecyclerViewCell>,
    private val newCells: List<BringRecyclerViewCell>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldCells.size

    override fun getNewListSize() = newCells.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Comparing view types first stops cells that accept anything from matching cells of
        // another type.
        return (oldCells[oldPosition].let {
            oldCell -> newCells[newPosition].let {
            newCell ->
            newCell.viewType == oldCell.viewType && oldCell.areItemsTheSame(newCell)
        }
        })
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return (oldCells[oldPosition].let {
            oldCell -> newCells[newPosition].let {
            newCell ->
            newCell.viewType == oldCell.viewType && oldCell.contentsTheSame(newCell)
        }
        })
    }

    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        // Called by DiffUtil only for pairs judged the same item with changed contents.
        return oldCells[oldPosition].getChangePayload(newCells[newPosition]).also { bundle ->
            return bundle
        }
    }

}
