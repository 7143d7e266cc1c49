package ch.evtevex.bring.base.recyclerview.cells

import androidx.recyclerview.widget.DiffUtil
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Each emission carries the new cells, a force-full-update flag and a callback to run once they
 * are applied.
 */
class BringRecyclerViewUpdater {

    val cellsStream: PublishRelay<Triple<List<BringRecyclerViewCell>, Boolean, (() -> Unit)>> = PublishRelay.create()

    data class BringRecyclerViewUpdates(
            val currentCells: List<BringRecyclerViewCell>,
            val diffResult: DiffUtil.DiffResult?,
            val afterCellsUpdate: () -> Unit)

}
