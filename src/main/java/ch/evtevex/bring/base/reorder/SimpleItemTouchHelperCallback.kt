package ch.evtevex.bring.base.reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-only touch callback for reorder lists: reorder rows move up and down, started from their
 * drag handle rather than by a long press, and never swipe. Each step of a drag is passed to the
 * adapter (a [SimpleMovableCallback]) and reported through [activeCallback].
 */
class SimpleItemTouchHelperCallback(private val activeCallback: () -> Unit) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is BringReorderAdapter.ReorderViewHolder<*>) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Rows only trade places with other reorder rows, so headers stay where they are.
        val adapter = recyclerView.adapter as? SimpleMovableCallback ?: return false
        if (target !is BringReorderAdapter.ReorderViewHolder<*>) {
            return false
        }
        adapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
        activeCallback()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // swiping is disabled
    }
}
