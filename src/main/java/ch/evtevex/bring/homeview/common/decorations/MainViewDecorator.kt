package ch.evtevex.bring.homeview.common.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.utils.extensions.dip2px

/**
 * Decorator for the RecyclerView in the main views (e.g. shopping list, ideas, ...)
 *
 * @param columnCount number of columns (dependent on device type and size)
 * @param itemViewHolders [RecyclerView.ViewHolder]s for that items shall be decorated as intended
 * @param fullWidthViewHolder [RecyclerView.ViewHolder]s that shall be full width and without margins
 * @param startEndMargin the margin at the start and end of the grid
 */
class MainViewDecorator(
  private val columnCount: Int,
  private val itemViewHolders: Set<Class<out RecyclerView.ViewHolder>>,
  private val fullWidthViewHolder: Set<Class<out RecyclerView.ViewHolder>>,
  private val startEndMargin: Int,
) : RecyclerView.ItemDecoration() {

  /**
   * Instantiates a new Bring item grid item decoration.
   *
   * @param columnCount number of columns (dependent on device type and size)
   * @param itemViewHolders [RecyclerView.ViewHolder]s for that items shall be decorated as intended
   * @param fullWidthViewHolder [RecyclerView.ViewHolder]s that shall be full width and without margins
   */
  constructor(
    columnCount: Int,
    itemViewHolders: Set<Class<out RecyclerView.ViewHolder>>,
    fullWidthViewHolder: Set<Class<out RecyclerView.ViewHolder>>,
  ) : this(columnCount, itemViewHolders, fullWidthViewHolder, dip2px(16))

  /**
   * Full display width, read once at construction rather than the RecyclerView's width. All widths
   * below are pixels derived from it.
   */
  private val displayWidth = Resources.getSystem().displayMetrics.widthPixels

  /**
   * Inbetween insets in pixel.
   */
  val inBetweenInsets = dip2px(1f.times(2))
  /**
   * Width of one span before offsets. Example: 1080 px, 3 columns, margin 48, inset 6 gives usable
   * (1080 - 96 - 24) / 3 = 320, so inner 332, outer 374, span 360.
   */
  private val orgItemWidth = (displayWidth / columnCount)
  private val innerItemWidthWithInsets =
    (displayWidth - (startEndMargin * 2 + (columnCount - 1) * 2 * inBetweenInsets)) / columnCount +
      (inBetweenInsets * 2)

  private val outerItemWithWithInsets = (displayWidth - (startEndMargin * 2 + (columnCount - 1) * 2 * inBetweenInsets)) / columnCount +
    inBetweenInsets +
    startEndMargin

  /**
   * With those numbers (360 - 374) + 6 = -8. The negative offset lets an edge item reach into the
   * next span so its content stays 320 wide.
   */
  private val outerOffset = (orgItemWidth - outerItemWithWithInsets) + inBetweenInsets

  /**
   * Get item offsets
   *
   * @param outRect the resulting [Rect]
   * @param view the item view
   * @param parent the [RecyclerView]
   * @param state the [RecyclerView.State]
   */
  final override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val holder = parent.getChildViewHolder(view)
    // Exact class match, so subclasses of a listed holder are not decorated as grid items.
    if (itemViewHolders.contains(holder.javaClass)) {
      // Without a grid span index no column is known, and outRect is left as passed in.
      val index = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: -1
      if (index == -1) return

      val leftOffset = if (index == 0) {
        startEndMargin
      } else {
        if (index == columnCount - 1) {
          outerOffset
        } else {
          // With the numbers above, index 1 gets -(360 - 374) + 6 = 20 on each side. Its content
          // is 360 - 40 = 320 wide, and every gap between columns is 12.
          val firstItemWithInsets = -(index * orgItemWidth - ((index - 1) * innerItemWidthWithInsets + outerItemWithWithInsets)) + inBetweenInsets
          firstItemWithInsets
        }
      }
      val rightOffset = if (index == 0) {
        outerOffset
      } else {
        if (index == columnCount - 1) {
          startEndMargin
        } else {
          val secondItemWithInsets = (index + 1) * orgItemWidth - (innerItemWidthWithInsets * index + outerItemWithWithInsets) + inBetweenInsets
          secondItemWithInsets
        }
      }

      // Top and bottom insets add up to the same 2 × inset gap between rows.
      outRect.set(leftOffset, inBetweenInsets, rightOffset, inBetweenInsets)
    } else if (!fullWidthViewHolder.contains(holder.javaClass)) {
      // Other rows keep the outer margins without vertical spacing. Listed full-width holders get
      // no offsets at all.
      outRect.set(startEndMargin, 0, startEndMargin, 0)
    }
  }
}
