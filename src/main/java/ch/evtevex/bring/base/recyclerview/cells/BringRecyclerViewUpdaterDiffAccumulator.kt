/*
 * Serves as the scan step that turns each pushed cell list into an update. It keeps the new list
 * and its after-update callback, and attaches a DiffUtil result computed against the previous
 * list.
 */
package ch.evtevex.bring.base.recyclerview.cells

import androidx.recyclerview.widget.DiffUtil
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import io.reactivex.rxjava3.functions.BiFunction

object BringRecyclerViewUpdaterDiffAccumulator : BiFunction<BringRecyclerViewUpdater.BringRecyclerViewUpdates, Triple<List<BringRecyclerViewCell>, Boolean, (() -> Unit)>, BringRecyclerViewUpdater.BringRecyclerViewUpdates> {
    override fun apply(
            previous: BringRecyclerViewUpdater.BringRecyclerViewUpdates,
            next: Triple<List<BringRecyclerViewCell>, Boolean, () -> Unit>): BringRecyclerViewUpdater.BringRecyclerViewUpdates {
        val (previousItems, _, _) = previous
        val (nextItems, forceFullUpdate, nextUpdateAdapter) = next

        // A null diffResult covers both a forced full update and the same list instance pushed
        // again, so an identical list skips the DiffUtil run.
        val diff = if (forceFullUpdate || previousItems === nextItems) {
            null
        }
        else {
            DiffUtil.calculateDiff(BringRecyclerViewDiffer(previousItems, nextItems))
        }

        return BringRecyclerViewUpdater.BringRecyclerViewUpdates(
                currentCells = nextItems,
                diffResult = diff,
                afterCellsUpdate = nextUpdateAdapter)
    }
}
