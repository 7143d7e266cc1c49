/*
 * Tells DiffUtil how two cell lists differ by handing each comparison to the cells themselves.
 * Both the identity and the content checks first require equal viewType, so cells of different
 * types never match. After that, the old cell's own method decides. getChangePayload passes the
 * old cell's payload straight through. Each callback logs only if isLoggingEnabled is true, and it
 * returns false.
 */
package ch.evtevex.bring.ui.recyclerview.cells

import androidx.recyclerview.widget.DiffUtil
import timber.log.Timber

class BringRecyclerViewDiffer(private val oldCells: List<BringRecyclerViewCell>, private val newCells: List<BringRecyclerViewCell>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        log("oldSize: ${oldCells.size}")
        return oldCells.size
    }

    override fun getNewListSize(): Int {
        log("newSize: ${newCells.size}")
        return newCells.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCell = oldCells[oldItemPosition]
        val newCell = newCells[newItemPosition]

        // The viewType test runs first and short-circuits, so cells that always return true match
        // only cells of their own type. For example, BringEmptyStateCell(1) against
        // BringLoadingStateCell(2) is false before areItemsTheSame is called.
        val areItemsTheSame = areCellsOfTheSameType(oldCell, newCell) && oldCell.areItemsTheSame(newCell)

        log("areItemsTheSame($oldItemPosition, $newItemPosition) oldCell: $oldCell newCell: $newCell = $areItemsTheSame")
        return areItemsTheSame
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCell = oldCells[oldItemPosition]
        val newCell = newCells[newItemPosition]

        // The same type gate applies here, so differing types count as changed contents even if
        // the cell would say otherwise.
        val areContentsTheSame = areCellsOfTheSameType(oldCell, newCell) && oldCell.contentsTheSame(newCell)

        log("areContentsTheSame($oldItemPosition, $newItemPosition) oldCell: $oldCell newCell: $newCell = $areContentsTheSame")
        return areContentsTheSame
    }

    private fun areCellsOfTheSameType(oldCell: BringRecyclerViewCell, newCell: BringRecyclerViewCell): Boolean {
        return oldCell.viewType == newCell.viewType
    }

    /**
     * DiffUtil asks for this only for pairs it found to be the same item with different contents.
     * A null result leads to a full rebind of that item.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldCell: BringRecyclerViewCell = oldCells[oldItemPosition]
        val newCell = newCells[newItemPosition]
        val changePayload = oldCell.getChangePayload(newCell)

        log("getChangePayload($oldItemPosition, $newItemPosition) oldCell: $oldCell newCell: $newCell = $changePayload")
        return changePayload
    }

    private fun log(message: String) {
        if (isLoggingEnabled()) {
            Timber.v(message)
        }
    }

    /**
     * Because this is false, nothing is logged, though the message strings are still built before
     * log is called.
     */
    private fun isLoggingEnabled(): Boolean = false
}
