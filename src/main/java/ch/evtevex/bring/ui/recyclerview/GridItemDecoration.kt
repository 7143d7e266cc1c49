/*
 * Grid item decoration that puts wider spacing on the grid's outer edges and normal spacing
 * between cells. Left and top offsets are set only when firstItemTopStartSpace is non-zero. Right
 * and bottom offsets are set only when lastItemBottomEndSpace is non-zero.
 */
package ch.evtevex.bring.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val topStartSpace: Int, private val bottomEndSpace: Int, private val firstItemTopStartSpace: Int, private val lastItemBottomEndSpace: Int, private val columns: Int): RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

		// The cast throws unless the view uses GridLayoutManager params.
		val params = view.layoutParams as GridLayoutManager.LayoutParams
		val spanSize: Int = params.spanSize
		val columnIndex: Int = params.spanIndex
		val position = parent.getChildLayoutPosition(view)

		if (firstItemTopStartSpace != 0) {
			if (columnIndex == 0) {
				outRect.left = firstItemTopStartSpace
			} else {
				outRect.left = topStartSpace
			}

			// Positions below columns form the first row; with 3 columns that is positions 0 to 2.
			if (position < columns) {
				outRect.top = firstItemTopStartSpace
			} else {
				outRect.top = topStartSpace
			}
		}

		if (lastItemBottomEndSpace != 0) {
			// An item spanning all columns also gets the end-edge spacing.
			if (columnIndex == columns - 1 || spanSize == columns) {
				outRect.right = lastItemBottomEndSpace
			} else {
				outRect.right = bottomEndSpace
			}

			// The last columns positions get the bottom edge spacing; with 10 items and 3 columns,
			// that is positions 7 to 9.
			if (position >= state.itemCount - columns) {
				outRect.bottom = lastItemBottomEndSpace
			} else {
				outRect.bottom = bottomEndSpace
			}
		}
	}
}
