/*
 * Adds top and bottom offsets around RecyclerView items, optionally only for the listed view
 * holder classes. The first item's top and the last item's bottom use their own values when they
 * are not -1.
 */
package ch.evtevex.bring.base.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(
            val verticalSpaceTop: Int,
            val verticalSpaceBottom: Int,
            val firstItemTopSpace: Int = -1,
            val lastItemBottomSpace: Int = -1,
            val includedViewHolders: Set<Class<out RecyclerView.ViewHolder>>) : RecyclerView.ItemDecoration() {

    val matchesAllViewHolders: Boolean = includedViewHolders.isEmpty()
    /**
     * A value of -1 means unset, so that edge falls back to the regular spacing.
     */
    val hasFirstTopSpaceSet: Boolean = firstItemTopSpace != -1
    val hasLastBottomSpaceSet: Boolean = lastItemBottomSpace != -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)

        if (!matchesAllViewHolders) {
            if (!includedViewHolders.contains(viewHolder.javaClass)) {
                return
            }
        }

        val position = viewHolder.adapterPosition

        if (hasFirstTopSpaceSet && position == 0) {
            outRect.top = firstItemTopSpace
        }
        else {
            outRect.top = verticalSpaceTop
        }

        // The last position comes from the layout state's item count. For example, with 10 items
        // and lastItemBottomSpace 24, position 9 gets bottom 24 and the others get
        // verticalSpaceBottom.
        if (hasLastBottomSpaceSet && position == state.itemCount - 1) {
            outRect.bottom = lastItemBottomSpace
        }
        else {
            outRect.bottom = verticalSpaceBottom
        }
    }

}
