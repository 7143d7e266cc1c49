/*
 * Base RecyclerView adapter driven by a list of cells. render pushes a list into the updater's
 * stream, and the subscription made in init swaps in the new cells. It then either dispatches the
 * diff result or redraws everything when there is no diff. Binding passes each cell to the
 * subclass hooks and to BringBaseViewHolder.render with the first Bundle payload. For holders with
 * a nested list, the first visible item is saved when the holder is recycled and restored the next
 * time that adapter position is bound.
 */
package ch.evtevex.bring.base.recyclerview

import android.os.Bundle
import android.util.SparseIntArray
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.cells.BringRecyclerViewUpdater
import timber.log.Timber

abstract class BringBaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val impressionTrackerMaps: Map<String, Any> = emptyMap()
    val nestedImpressionTrackerParentMaps: Map<String, Any> = emptyMap()
    val nestedImpressionTrackerChildMaps: Map<String, Any> = emptyMap()
    val updater = BringRecyclerViewUpdater()
    /**
     * Maps an adapter position to the first visible item of its nested list. Entries are added on
     * recycle and removed once restored.
     */
    val listPosition = SparseIntArray()
    /**
     * Replaced only by the updater subscriber. The item count, ids, view types and binding all
     * read it.
     */
    var cells: List<BringRecyclerViewCell> = emptyList()

    init {
        updater.cellsStream(cells)
                .doOnNext { updates ->
                    cells = updates.currentCells
                    // cells is assigned before notifying, so RecyclerView reads the new size and
                    // items while the updates are dispatched.
                    val diffResult = updates.diffResult
                    if (diffResult == null) {
                        // A null diff result falls back to a full refresh.
                        notifyDataSetChanged()
                    } else {
                        diffResult.dispatchUpdatesTo(this)
                    }
                }
                .doOnError { Timber.e(it) }
                .subscribe({ updates ->
                    updates.afterCellsUpdate()
                    // Runs after the notify calls, so the render callback and this hook both see
                    // the new cells.
                    doAfterCellUpdate()
                }, {
                    // Already logged in doOnError.
                })
    }

    open fun doAfterCellUpdate() {

    }

    final override fun getItemCount(): Int {
        return cells.size
    }

    final override fun getItemId(position: Int): Long {
        return cells[position].itemId
    }

    final override fun getItemViewType(position: Int): Int {
        // Out-of-range positions give view type 0 instead of throwing.
        return getItemCellAt(position)?.viewType ?: 0
    }

    open fun onBindViewCellWithPayloads(viewHolder: RecyclerView.ViewHolder, viewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {}
    final override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(viewHolder, position, emptyList())
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Indexes directly, unlike getItemCellAt, so the position must be valid.
        val cell = cells[position]
        onBindViewCellWithPayloads(holder, getItemViewType(position), cell, payloads)
        // Only the first payload is used, and only if it is a Bundle. Otherwise the holder gets
        // Bundle.EMPTY, which hasPayloadOrEmpty treats as a full bind.
        if (holder is BringBaseViewHolder<*>) {
            (holder as BringBaseViewHolder<BringRecyclerViewCell>).render(cell,
                    (payloads.firstOrNull() as? Bundle) ?: Bundle.EMPTY)
        }
        if (holder is BringNestedRecyclerViewViewHolder) {
            val bindingAdapterPosition = holder.getBindingAdapterPosition()
            // The -1 default means no scroll position is saved for this slot. Example: a nested
            // list recycled at position 2 while showing item 4 is scrolled back to item 4 when
            // position 2 binds again. The entry is then deleted, so later binds keep their own
            // scroll.
            val layoutManagerPosition = listPosition[bindingAdapterPosition, -1]
            if (layoutManagerPosition >= 0) {
                holder.layoutManager.scrollToPositionWithOffset(layoutManagerPosition, 0)
                listPosition.delete(holder.getBindingAdapterPosition())
            }
        }
        // Called last, after render and any scroll restore.
        onViewCellBound(holder, cell)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The binding position can be NO_POSITION (-1), and getOrNull turns that into null.
        val cell = getItemCellAt(holder.getBindingAdapterPosition())
        if (cell != null) {
            getItemViewType(holder.getBindingAdapterPosition())
        }
    }

    final override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        getItemViewType(viewHolder.getBindingAdapterPosition())
    }

    open fun onViewCellBound(holder: RecyclerView.ViewHolder, cell: BringRecyclerViewCell) {}
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BringNestedRecyclerViewViewHolder) {
            // Keyed by adapter position, so the next bind at that position restores this scroll.
            listPosition.put(holder.getBindingAdapterPosition(), holder.layoutManager.findFirstVisibleItemPosition())
        }
        super.onViewRecycled(holder)
    }

    open fun render(cells: List<BringRecyclerViewCell>) {
        // Overridable entry point that uses a non-stateful update and no callback.
        render(cells, false) {}
    }

    /**
     * Hands the cells to the updater; [afterCellsUpdate] runs once the adapter has been updated with them.
     */
    fun render(cells: List<BringRecyclerViewCell>, useStateful: Boolean = false, afterCellsUpdate: () -> Unit = {}) {
        // The adapter's cells change in the init subscriber when the stream emits, not in this
        // method.
        updater.cellsStream.accept(Triple(cells, useStateful, afterCellsUpdate))
    }

    private fun getItemCellAt(position: Int): BringRecyclerViewCell? {
        return cells.getOrNull(position)
    }
}
