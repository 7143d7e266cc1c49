/*
 * Sets offsets for staggered-grid items: left and top come from the start values, right and bottom
 * from the end values. Each pair of sides is set only when its edge value is nonzero; otherwise
 * those sides are left untouched.
 */
package ch.evtevex.bring.ui.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class StaggeredGridItemDecoration(private val topStartSpace: Int,
                                           private val bottomEndSpace: Int,
                                           private val firstItemTopStartSpace: Int,
                                           private val lastItemBottomEndSpace: Int,
                                           private val columns: Int
) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		// Throws ClassCastException unless a StaggeredGridLayoutManager lays out the view.
		val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
		val spanIndex = layoutParams.spanIndex
		val childLayoutPosition = parent.getChildLayoutPosition(view)

		if (firstItemTopStartSpace != 0) {
			if (spanIndex == 0) {
				outRect.left = firstItemTopStartSpace
			} else {
				outRect.left = topStartSpace
			}

			// Positions below columns form the first row: with 3 columns, positions 0 to 2 get the
			// edge top space.
			if (childLayoutPosition < columns) {
				outRect.top = firstItemTopStartSpace
			} else {
				outRect.top = topStartSpace
			}
		}

		if (lastItemBottomEndSpace != 0) {
			// A full-span item also reaches the right edge, so it gets the edge space like the
			// last column.
			if (spanIndex == columns - 1 || layoutParams.isFullSpan) {
				outRect.right = lastItemBottomEndSpace
			} else {
				outRect.right = bottomEndSpace
			}

			// Uses the item count: with 10 items and 2 columns, positions 8 and up get the
			// bottom space.
			if (childLayoutPosition >= state.itemCount - columns) {
				outRect.bottom = lastItemBottomEndSpace
			} else {
				outRect.bottom = bottomEndSpace
			}
		}
	}
}
