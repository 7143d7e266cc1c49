/*
 * Sets top and bottom offsets only for items whose view holder class is exactly in the given set.
 * The first and last positions may take their own space, and the -1 defaults give every matching
 * item the regular spacing.
 */
package ch.evtevex.bring.ui.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class VerticalSpaceItemDecoration(private val verticalSpaceTop: Int,
                                           private val verticalSpaceBottom: Int,
                                           private val firstItemTopSpace: Int = -1,
                                           private val lastItemBottomSpace: Int = -1,
                                           private val viewHolders: Set<Class<out RecyclerView.ViewHolder>>) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val viewHolder = parent.getChildViewHolder(view)
		if (!matches(viewHolder)) {
			return
		}

		// Layout position checked against state.itemCount: with 6 items, position 5 gets
		// lastItemBottomSpace.
		val adapterPosition = parent.getChildLayoutPosition(view)

		if (firstItemTopSpace != -1 && adapterPosition == 0) {
			outRect.top = firstItemTopSpace
		} else {
			outRect.top = verticalSpaceTop
		}

		if (lastItemBottomSpace != -1 && adapterPosition == state.itemCount - 1) {
			outRect.bottom = lastItemBottomSpace
		} else {
			outRect.bottom = verticalSpaceBottom
		}
	}

	private fun matches(viewHolder: RecyclerView.ViewHolder): Boolean {
		return viewHolder.javaClass in viewHolders
	}
}
