/*
 * Insets staggered-grid items. The first column and the first row get a larger start/top space,
 * and the last column, full-span items and the last row get a larger end/bottom space. Each pair
 * of sides is set only when its special value is nonzero; otherwise outRect keeps those sides as
 * they were passed in.
 */
package ch.evtevex.bring.ui.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridItemDecoration(
  private val topStartSpace: Int,
  private val bottomEndSpace: Int,
  private val firstItemTopStartSpace: Int,
  private val lastItemBottomEndSpace: Int,
  private val columns: Int
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
    val spanIndex = layoutParams.spanIndex
    val viewPosition = parent.getChildLayoutPosition(view)

    if (firstItemTopStartSpace != 0) {

      // Handle item space for top start space
      if (spanIndex == 0) {
        outRect.left = firstItemTopStartSpace
      } else {
        outRect.left = topStartSpace
      }
      // The first `columns` layout positions are treated as the top row.
      if (viewPosition < columns) {
        outRect.top = firstItemTopStartSpace
      } else {
        outRect.top = topStartSpace
      }
    }

    if (lastItemBottomEndSpace != 0) {

      // Handle item space for bottom/end
      if (spanIndex != columns - 1 && !layoutParams.isFullSpan) {
        outRect.right = bottomEndSpace
      } else {
        outRect.right = lastItemBottomEndSpace
      }
      // With 10 items and 3 columns, positions 7, 8 and 9 get lastItemBottomEndSpace.
      if (viewPosition >= state.itemCount - columns) {
        outRect.bottom = lastItemBottomEndSpace
      } else {
        outRect.bottom = bottomEndSpace
      }
    }
  }
}
