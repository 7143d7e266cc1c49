/*
 * Spaces grid items of the listed view holder classes, with edge spacing on outer sides and
 * regular spacing between items. In vertical grids the span index gives the column, and position
 * minus span index gives the row value. Horizontal grids swap these roles. Items without an
 * adapter position are left untouched.
 */
package ch.evtevex.bring.ui.recyclerview.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val horizontalEdgeSpacing: Int,
    private val verticalEdgeSpacing: Int = horizontalEdgeSpacing,
    private val includedViewHolders: Set<Class<out RecyclerView.ViewHolder?>> = emptySet(),
    private val direction: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        if (!matches(viewHolder)) {
            return
        }
        val adapter = parent.adapter
        val adapterItemCount = adapter!!.itemCount
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex

        val childInParallelPosition: Int
        val childInDirectionPosition: Int
        val lastSpan: Int
        val lastRow: Int
        // Vertical example with 4 items and spanCount 2: lastRow is 2 and lastSpan is 1. Position
        // 3 has span index 1, so it gets edge spacing on the right (1 >= 1) and at the bottom (2
        // >= 2). Position 0 gets edge spacing on the left and top.
        if (direction == RecyclerView.VERTICAL) {
            lastRow = adapterItemCount - spanCount
            lastSpan = spanCount - 1
            childInDirectionPosition = childAdapterPosition - spanIndex
            childInParallelPosition = spanIndex
        } else {
            lastRow = spanCount - 1
            lastSpan = adapterItemCount - spanCount
            childInDirectionPosition = spanIndex
            childInParallelPosition = childAdapterPosition - spanIndex
        }

        outRect.left = if (childInParallelPosition == 0) horizontalEdgeSpacing else horizontalSpacing
        outRect.right = if (childInParallelPosition >= lastSpan) horizontalEdgeSpacing else horizontalSpacing
        outRect.top = if (childInDirectionPosition == 0) verticalEdgeSpacing else verticalSpacing
        outRect.bottom = if (childInDirectionPosition >= lastRow) verticalEdgeSpacing else verticalSpacing
    }

    private fun matches(viewHolder: RecyclerView.ViewHolder): Boolean = includedViewHolders.contains(viewHolder.javaClass)

}
