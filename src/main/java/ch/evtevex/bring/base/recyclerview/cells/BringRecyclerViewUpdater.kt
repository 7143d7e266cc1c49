package ch.evtevex.bring.base.recyclerview.cells

import androidx.recyclerview.widget.DiffUtil
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Each emission carries the new cells, a force-full-update flag and a callback to run once they
 * are applied.
 */
class BringRecyclerViewUpdater {

    val cellsStream: PublishRelay<Triple<List<BringRecyclerViewCell>, Boolean, (() -> Unit)>> = PublishRelay.create()

    /**
     * Diffs each emitted list against the one before, starting from [initialCells], off the main
     * thread, and delivers the updates on the main thread. The seed state is not emitted. Lists
     * pushed before anyone subscribes are lost, because a PublishRelay does not replay.
     */
    fun cellsStream(initialCells: List<BringRecyclerViewCell>): Observable<BringRecyclerViewUpdates> {
        val initialCellState = BringRecyclerViewUpdates(initialCells, null) {}
        return cellsStream.observeOn(Schedulers.computation())
                .scan(initialCellState, BringRecyclerViewUpdaterDiffAccumulator)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
    }

    data class BringRecyclerViewUpdates(
            val currentCells: List<BringRecyclerViewCell>,
            val diffResult: DiffUtil.DiffResult?,
            val afterCellsUpdate: () -> Unit)

}
