/*
 * Sets spacing around RecyclerView children by their exact view holder class. Holders in
 * itemViewHolders are spaced by their staggered grid column, so outer columns get startEndMargin
 * at the edge and spaceBetweenItems elsewhere. Other holders get only horizontal startEndMargin
 * unless they are listed in viewHoldersWithoutMargin.
 */
package ch.evtevex.bring.bringoffers.ui.common

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridItemDecorator(private val columnCount: Int,
                        private val spaceBetweenItems: Int,
                        private val startEndMargin: Int,
                        private val itemViewHolders: Set<Class<*>>,
                        private val viewHoldersWithoutMargin: Set<Class<*>>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        // javaClass must equal a set entry exactly; subclasses do not match.
        if (itemViewHolders.contains(viewHolder.javaClass)) {
            val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            // Without StaggeredGridLayoutManager params the span index falls back to NO_POSITION,
            // and no offset is set.
            when (val viewPosition = layoutParams?.spanIndex ?: RecyclerView.NO_POSITION) {
                RecyclerView.NO_POSITION -> {
                    return
                }
                // With columnCount 2, span 0 gets a left startEndMargin and a right
                // spaceBetweenItems, and span 1 gets the reverse. With columnCount 1, span 0
                // matches this branch first, so its right side gets spaceBetweenItems.
                0 -> outRect.set(startEndMargin, spaceBetweenItems, spaceBetweenItems, spaceBetweenItems)
                columnCount - 1 -> outRect.set(spaceBetweenItems, spaceBetweenItems, startEndMargin, spaceBetweenItems)
                else -> outRect.set(spaceBetweenItems, spaceBetweenItems, spaceBetweenItems, spaceBetweenItems)
            }
        } else if (!viewHoldersWithoutMargin.contains(viewHolder.javaClass)) {
            outRect.set(startEndMargin, 0, startEndMargin, 0)
        }
    }
}
