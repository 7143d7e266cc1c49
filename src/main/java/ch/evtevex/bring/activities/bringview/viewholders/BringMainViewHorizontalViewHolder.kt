/*
 * Shows a horizontally scrolling child RecyclerView as one row of the main view list. The
 * constructor configures the child list once with the injected adapter, a horizontal
 * LinearLayoutManager and spacing decoration. Each render then pushes the cell's items into that
 * same adapter, so the adapter's content always belongs to whichever cell this holder was last
 * bound to.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import kotlin.reflect.KClass

class BringMainViewHorizontalViewHolder(
  view: View,
  private val adapter: BringBaseRecyclerViewAdapter,
  childViewHolderClass: KClass<out RecyclerView.ViewHolder>,
  startEndSpacing: Float,
  val needsBackground: Boolean = false,
  fragment: Fragment
) : BringBaseViewHolder<BringBasicHorizontalListCell>(view) {
  init {
    // Hooks the child list's nested-scroll handling to the fragment's lifecycle rather than to
    // this holder, whose lifetime the RecyclerView controls through recycling.
    containerView.findViewById<RecyclerView>(R.id.rvHorizontalRecyclerView).enableEnhancedNestedScrolling(fragment.lifecycle)
    containerView.findViewById<RecyclerView>(R.id.rvHorizontalRecyclerView).apply {
      setAdapter(adapter)
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      isNestedScrollingEnabled = false
      // Margin is read in pixels from the shared start/end dimension, so the first and last
      // children can line up with the rest of the main view content.
      val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end)
      // Passes the dp spacing converted to pixels twice, the margin twice, and the child view
      // holder class, so the spacing is tied to that child holder type.
      addItemDecoration(
        HorizontalSpaceItemDecoration(
          startEndSpacing.dip2px(),
          startEndSpacing.dip2px(),
          margin,
          margin,
          setOf(childViewHolderClass.java)
        )
      )
    }
  }

  override fun render(cellItem: BringBasicHorizontalListCell, payloads: List<Any>) {
    // Payloads are ignored, and each render fully replaces the adapter's items with the cell's
    // list.
    adapter.render(cellItem.items)
  }
}
