/*
 * Provides a view holder that only adds vertical space: an empty FrameLayout padded above and
 * below, which renders nothing for any cell.
 */
package ch.evtevex.bring.base.recyclerview.decorators

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringSpacerViewHolder(parent: ViewGroup, spaceHeight: Int) : BringBaseViewHolder<BringRecyclerViewCell>(FrameLayout(parent.context)) {

    /**
     * Half the height goes on each side, so an odd height loses one pixel: 25 gives 12 on top and
     * 12 on the bottom. Inside a staggered grid, the spacer spans every column.
     */
    init {
        itemView.setPadding(0, spaceHeight / 2, 0, spaceHeight / 2)
        ((parent as? RecyclerView)?.layoutManager as? StaggeredGridLayoutManager)?.let { viewHolderView.layoutParams = it.generateDefaultLayoutParams() }
        (viewHolderView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) = Unit
}
