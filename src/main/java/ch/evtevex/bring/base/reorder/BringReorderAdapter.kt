/*
 * Adapter for a list of ReorderCell rows that can be dragged into a new order. render keeps the
 * shown cells and also a separate mutable working copy of them. A touch on a row's drag handle
 * starts an ItemTouchHelper drag. onItemMove, from SimpleMovableCallback, reorders the working
 * copy and feeds it back as the shown cells, and reorderedItems reads the item keys in their new
 * order. render must run before any move, or removeAt fails on the empty working copy.
 */
package ch.evtevex.bring.base.reorder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

open class BringReorderAdapter : BringBaseRecyclerViewAdapter(), SimpleMovableCallback {

    var workingCopyOfItems: MutableList<BringRecyclerViewCell> = mutableListOf()

    var changed = false

    /**
     * The callback sets changed when it is invoked. The same helper goes to every holder, so any
     * handle can start a drag.
     */
    val touchHelper = ItemTouchHelper(
        SimpleItemTouchHelperCallback(
            activeCallback = {
                this.changed = true
            }
        )
    )

    /**
     * Cells that are not reorder cells are dropped; a working copy [A(key a), header, B(key b)]
     * gives [a, b].
     */
    val reorderedItems: List<String>
        get() = workingCopyOfItems.filterIsInstance<ReorderCell<*>>().map { it.item.key }.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_bring_reorder_list_item, parent, false)
        // viewType is ignored, so every row gets the reorder item layout and holder.
        return ReorderViewHolder<ReorderCell<*>>(itemView, touchHelper)
    }

    @SuppressLint("ClickableViewAccessibility")
    open class ReorderViewHolder<RC : ReorderCell<*>>(view: View, val touchHelper: ItemTouchHelper) : BringBaseViewHolder<RC>(view) {

        val tvText: TextView = view.findViewById(R.id.tvText)

        val ivDragHandle: View = view.findViewById(R.id.ivDragHandle)

        override fun render(cellItem: RC, payloads: Bundle) {
            tvText.text = cellItem.item.title
            // The drag starts as soon as the finger goes down on the handle, with no long press;
            // returning false lets the touch reach other listeners. Each render replaces the
            // previous listener.
            ivDragHandle.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(this)
                }
                return@setOnTouchListener false
            }
        }
    }

    override fun render(cells: List<BringRecyclerViewCell>) {
        super.render(cells)
        // toMutableList makes a new list, so moves never change the caller's list.
        workingCopyOfItems = cells.toMutableList()
    }

    /**
     * Moves the dragged cell one step in the working copy and shows the move; the shown cells
     * follow the working copy so later binds match the new order.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Remove, then insert: moving 0 to 2 in [A, B, C] gives [B, C], then [B, C, A].
        val cell = workingCopyOfItems.removeAt(fromPosition)
        workingCopyOfItems.add(toPosition, cell)
        // cells is updated before notifyItemMoved, so a rebind during the move reads the new
        // order.
        cells = workingCopyOfItems.toList()
        notifyItemMoved(fromPosition, toPosition)
    }
}
