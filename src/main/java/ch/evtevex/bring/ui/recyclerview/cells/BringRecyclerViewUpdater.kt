/*
 * Turns each cell list pushed through newCells into an update carrying that list and, unless
 * diffing was skipped, a DiffUtil result against the list before it. Every stream from cellsStream
 * reads the same relay and keeps its own previous list in a scan. Diffs are computed on the
 * computation scheduler and delivered on the main thread.
 */
package ch.evtevex.bring.ui.recyclerview.cells

import android.util.Pair

import androidx.recyclerview.widget.DiffUtil

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class BringRecyclerViewUpdater {

    data class BringRecyclerViewUpdates(
        val currentCells: List<BringRecyclerViewCell>,
        val diffResult: DiffUtil.DiffResult?
    )

    /**
     * A publish relay drops lists pushed while nothing is subscribed, so subscribe to cellsStream
     * before calling newCells.
     */
    private val CellsStream = PublishRelay.create<Pair<List<BringRecyclerViewCell>, Boolean>>()

    fun cellsStream(initialCells: List<BringRecyclerViewCell>): Observable<BringRecyclerViewUpdates> {
        val history = BringRecyclerViewUpdates(initialCells, null)
        /**
         * The scan starts from initialCells with a null diff, and skip(1) drops that seed. So with
         * initial [A,B], pushing [A,C] emits the diff of [A,B] to [A,C], and the next push is
         * diffed against [A,C].
         */
        return CellsStream
                .observeOn(Schedulers.computation())
                .scan(
                        history,
                        BiFunction<BringRecyclerViewUpdates, Pair<List<BringRecyclerViewCell>, Boolean>, BringRecyclerViewUpdates> { (currentCells), newCells ->
                            diffCells(currentCells, newCells.first, newCells.second)
                        }).skip(1L)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun newCells(newCells: List<BringRecyclerViewCell>, skipDiffing: Boolean) {
        CellsStream.accept(Pair(newCells, skipDiffing))
    }

    companion object {

        fun diffCells(currentCells: List<BringRecyclerViewCell>, newCells: List<BringRecyclerViewCell>, skipDiffing: Boolean): BringRecyclerViewUpdates {
            if (skipDiffing) {
                return BringRecyclerViewUpdates(newCells, null)
            } else {
                val calculateDiff = DiffUtil.calculateDiff(BringRecyclerViewDiffer(currentCells, newCells))
                return BringRecyclerViewUpdates(newCells, calculateDiff)
            }
        }
    }

}
