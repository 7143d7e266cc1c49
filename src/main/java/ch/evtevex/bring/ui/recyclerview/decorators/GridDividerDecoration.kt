/*
 * Gives grid items of the listed view holder classes equal top and bottom insets and inner side
 * insets, while the outer side of the first and last column gets no inset. The column comes from
 * the holder when it provides a span index, and otherwise from the grid layout params.
 */
package ch.evtevex.bring.ui.recyclerview.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.ui.recyclerview.SpanIndexProvider

class GridDividerDecoration(private val insets: Int, private val columnCount: Int, private val includedViewHolders: Set<Class<out RecyclerView.ViewHolder?>>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        if (!matches(viewHolder)) {
            return
        }

        val spanIndex: Int = if (viewHolder is SpanIndexProvider) {
            viewHolder.spanIndex
        } else {
            (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        }

        // A span index of -1 leaves the offsets untouched. With 3 columns and insets of 8,
        // left/top/right/bottom are 0,8,8,8 for column 0, all 8 for column 1, and 8,8,0,8 for
        // column 2.
        if (spanIndex != -1) {
            val left: Int = if (spanIndex == 0) 0 else insets
            val top = insets
            val right = if (spanIndex == columnCount - 1) 0 else insets
            val bottom = insets
            outRect.set(left, top, right, bottom)
        }
    }

    private fun matches(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Only an exact class match counts; subclasses of a listed class get no offsets.
        return includedViewHolders.contains(viewHolder.javaClass)
    }

}
