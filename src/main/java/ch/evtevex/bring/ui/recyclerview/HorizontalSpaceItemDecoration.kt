/*
 * Sets horizontal item offsets, but only for view holders whose exact class is in the given set;
 * other items keep whatever the Rect already holds. The first and last adapter positions can take
 * their own left and right space, and -1 switches that off.
 */
package ch.evtevex.bring.ui.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class HorizontalSpaceItemDecoration(
	private val spaceStart: Int,
	private val spaceEnd: Int,
	private val firstItemStartSpace: Int,
	private val lastItemEndSpace: Int,
	private val includedViewHolders: Set<Class<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val childViewHolder = parent.getChildViewHolder(view)
		if (!matches(childViewHolder)) {
			return
		}

		val childAdapterPosition = parent.getChildAdapterPosition(view)

		if (firstItemStartSpace != -1 && childAdapterPosition == 0) {
			outRect.left = firstItemStartSpace
		} else {
			outRect.left = spaceStart
		}

		// With 5 items, only position 4 gets lastItemEndSpace.
		if (lastItemEndSpace != -1 && childAdapterPosition == state.itemCount - 1) {
			outRect.right = lastItemEndSpace
		} else {
			outRect.right = spaceEnd
		}
	}

	private fun matches(childViewHolder: RecyclerView.ViewHolder): Boolean {
		// Exact class match, so a subclass of a listed holder is skipped.
		return childViewHolder.javaClass in includedViewHolders
	}
}
