/*
 * Spaces grid items so that every item in a row gets the same content width, while the outer
 * columns keep a start/end margin and neighbouring columns keep a small gap between them. Each
 * grid cell is taken to be displayWidth / columnCount wide. The fields precompute the equal item
 * width and the offset for each span, and getItemOffsets picks the left and right insets from the
 * item's span index. Holders in neither set get only the start/end margin, and full-width holders
 * get no offset at all.
 */
package ch.evtevex.bring.ui.recyclerview.decorators

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.ui.R
import ch.evtevex.bring.ui.recyclerview.SpanIndexProvider
import ch.evtevex.bring.utils.extensions.dip2px

class MainViewDecorator(
    private val columnCount: Int,
    activity: Activity,
    private val itemViewHolders: Set<Class<out RecyclerView.ViewHolder>>,
    private val fullWidthViewHolder: Set<Class<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

  private val inBetweenInsets: Int = 1.5f.dip2px()

  private val startEndMargin: Int = activity.resources.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end)

  private val displayWidth = Resources.getSystem().displayMetrics.widthPixels

  private val allInsetsForRow = startEndMargin * 2 + inBetweenInsets * 2 * (columnCount - 1)

  /**
   * Example: a width of 1080, 3 columns, a margin of 24 and an inset of 4 give allInsetsForRow 64
   * and itemWidth 338, because integer division drops the remainder.
   */
  private val itemWidth = (displayWidth - allInsetsForRow) / columnCount

  private val orgItemWidth = displayWidth / columnCount

  private val innerItemWidthWithInsets = itemWidth + inBetweenInsets * 2

  private val outerItemWithWithInsets = itemWidth + inBetweenInsets + startEndMargin

  private val outerOffset = orgItemWidth - outerItemWithWithInsets + inBetweenInsets

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val viewHolder: RecyclerView.ViewHolder = parent.getChildViewHolder(view)
    val spanIndex = getSpanIndex(viewHolder, view)
    // A span index of -1 leaves outRect unchanged.
    if (spanIndex == -1) {
      return
    }

    if (itemViewHolders.contains(viewHolder.javaClass)) {
      val left: Int
      val right: Int
      if (spanIndex == 0) {
        left = startEndMargin
        right = outerOffset
      } else if (spanIndex == columnCount - 1) {
        left = outerOffset
        right = startEndMargin
      } else {
        // Trace for span 1 of the example above: offset(1) is 360 - 366 = -6, so left is 10, and
        // offset(2) is 720 - 712 = 8, so right is 12. That leaves 360 - 22 = 338 for the content,
        // the same width the outer columns get.
        left = -getOffSetForSpanIndex(spanIndex) + inBetweenInsets
        right = getOffSetForSpanIndex(spanIndex + 1) + inBetweenInsets
      }
      outRect[left, inBetweenInsets, right] = inBetweenInsets
    } else if (!fullWidthViewHolder.contains(viewHolder.javaClass)) {
      outRect[startEndMargin, 0, startEndMargin] = 0
    }
  }

  private fun getOffSetForSpanIndex(spanIndex: Int): Int {
    return orgItemWidth * spanIndex - ((spanIndex - 1) * innerItemWidthWithInsets + outerItemWithWithInsets)
  }

  private fun getSpanIndex(viewHolder: RecyclerView.ViewHolder, view: View): Int {
    if (viewHolder is SpanIndexProvider) {
      return viewHolder.spanIndex
    }
    return (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
  }
}
