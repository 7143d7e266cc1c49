/*
 * Sets grid item offsets in two independent groups. A nonzero firstItemTopStartSpace sets left and
 * top, and a nonzero lastItemBottomEndSpace sets right and bottom; a zero value leaves its group
 * as it was. Outer edges get the first or last space and inner edges get the regular one. The view
 * must carry GridLayoutManager layout params.
 */
package ch.evtevex.bring.ui.recyclerview.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
        private val topStartSpace: Int,
        private val bottomEndSpace: Int,
        private val firstItemTopStartSpace: Int,
        private val lastItemBottomEndSpace: Int,
        private val columns: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex
        val itemPosition = parent.getChildLayoutPosition(view)

        if (firstItemTopStartSpace != 0) {
            if (spanIndex == 0) {
                outRect.left = firstItemTopStartSpace
            } else {
                outRect.left = topStartSpace
            }
            // The first row is counted by position, so with 3 columns, positions 0 to 2 get
            // firstItemTopStartSpace on top.
            if (itemPosition < columns) {
                outRect.top = firstItemTopStartSpace
            } else {
                outRect.top = topStartSpace
            }
        }
        if (lastItemBottomEndSpace != 0) {
            // An item spanning all columns also counts as touching the right edge.
            if (spanIndex == columns - 1 || layoutParams.spanSize == columns) {
                outRect.right = lastItemBottomEndSpace
            } else {
                outRect.right = bottomEndSpace
            }
            // Compares against the adapter item count. With 10 items and 2
            // columns, positions 8 and up get the last bottom space.
            if (itemPosition < state.itemCount - columns) {
                outRect.bottom = bottomEndSpace
            } else {
                outRect.bottom = lastItemBottomEndSpace
            }
        }
    }

}
