/*
 * Adapts two cell lists to DiffUtil. The item and content checks first require equal view types,
 * then defer to the old cell's own comparison. Change payloads also come from the old cell.
 */
package ch.evtevex.bring.base.recyclerview.cells

import androidx.recyclerview.widget.DiffUtil

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringRecyclerViewDiffer(
    private val oldCells: List<BringRecyclerViewCell>,
    private val newCells: List<BringRecyclerViewCell>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldCells.size

    override fun getNewListSize() = newCells.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // The view type check runs first, so a cell whose comparison always returns true still
        // matches only cells of its own type.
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
        // DiffUtil asks for this only when items match but contents differ.
        return oldCells[oldPosition].getChangePayload(newCells[newPosition]).also { bundle ->
            return bundle
        }
    }

}
