/*
 * Adds left and right offsets around RecyclerView items, optionally only for the listed view
 * holder classes. The first item's start and the last item's end can get their own widths, and -1
 * marks either one as unset.
 */
package ch.evtevex.bring.base.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(
            val spaceStart: Int,
            val spaceEnd: Int,
            val firstItemStartSpace: Int,
            val lastItemEndSpace: Int = -1,
            val includedViewHolders: Set<Class<out RecyclerView.ViewHolder>> = emptySet()) : RecyclerView.ItemDecoration() {

    /**
     * An empty set means every view holder gets the offsets. Otherwise only holders whose exact
     * class is listed get them; subclasses are not matched.
     */
    val matchAllViewHolders: Boolean = includedViewHolders.isEmpty()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)

        if (!matchAllViewHolders) {
            if (!includedViewHolders.contains(viewHolder.javaClass)) {
                return
            }
        }

        val position = viewHolder.bindingAdapterPosition
        val lastItemPosition = (parent.adapter?.itemCount ?: 0) - 1

        // For example, with firstItemStartSpace 16 and spaceStart 8, position 0 gets left 16 and
        // every other item gets 8.
        if (firstItemStartSpace != -1 && position == 0) {
            outRect.left = firstItemStartSpace
        }
        else {
            outRect.left = spaceStart
        }

        if (lastItemEndSpace != -1 && position == lastItemPosition) {
            outRect.right = lastItemEndSpace
        }
        else {
            outRect.right = spaceEnd
        }
    }

}
