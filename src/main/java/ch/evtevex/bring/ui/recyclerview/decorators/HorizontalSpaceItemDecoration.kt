/*
 * Sets only left and right offsets for items of the listed view holder classes. The first and last
 * adapter positions can take their own spacing instead of the regular one.
 */
package ch.evtevex.bring.ui.recyclerview.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(
        private val spaceStart: Int,
        private val spaceEnd: Int,
        private val firstItemStartSpace: Int = -1,
        private val lastItemEndSpace: Int = -1,
        private val includedViewHolders : Set<Class<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        if (!matches(viewHolder)) {
            return
        }

        // While the holder has no position this is NO_POSITION, which matches neither end, so the
        // regular spacing applies.
        val position = viewHolder.adapterPosition
        val lastItemPosition = parent.adapter!!.itemCount - 1

        if ((firstItemStartSpace != -1) && position == 0) {
            outRect.left = firstItemStartSpace
        } else {
            outRect.left = spaceStart
        }

        if ((lastItemEndSpace != -1) && (position == lastItemPosition)) {
            outRect.right = lastItemEndSpace
        } else {
            outRect.right = spaceEnd
        }
    }

    private fun matches(viewHolder: RecyclerView.ViewHolder): Boolean {
        return includedViewHolders.contains(viewHolder.javaClass)
    }
}
