/*
 * Adds top and bottom space only to items whose holder class is one of those listed in
 * viewHolders, and leaves every other item alone. The first and the last position can get their
 * own space, and a value of -1 (the default) turns that special case off.
 */
package ch.evtevex.bring.ui.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(
  private val verticalSpaceTop: Int,
  private val verticalSpaceBottom: Int,
  private val firstItemTopSpace: Int = -1,
  private val lastItemBottomSpace: Int = -1,
  private val viewHolders: Set<Class<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (!matches(parent.getChildViewHolder(view))) {
      return
    }
    val viewPosition = parent.getChildLayoutPosition(view)

    // With firstItemTopSpace at -1, position 0 falls back to verticalSpaceTop like every other
    // item.
    if (firstItemTopSpace != -1 && viewPosition == 0) {
      outRect.top = firstItemTopSpace
    } else {
      outRect.top = verticalSpaceTop
    }
    if (lastItemBottomSpace != -1 && viewPosition == state.itemCount - 1) {
      outRect.bottom = lastItemBottomSpace
    } else {
      outRect.bottom = verticalSpaceBottom
    }
  }

  private fun matches(viewHolder: RecyclerView.ViewHolder): Boolean {
    // This uses exact class equality, so a subclass of a listed holder does not match.
    return viewHolders.contains(viewHolder.javaClass)
  }
}
