/*
 * Computes item offsets for a grid RecyclerView so every column gets the same content width, while
 * the outer columns keep a fixed start and end margin. All widths are derived once, at
 * construction, from the system screen width and the column count, not from the parent's measured
 * width. getItemOffsets picks offsets by span index for grid holders. It gives other holders only
 * the side margin and leaves full-width holders untouched.
 */
package ch.evtevex.bring.discounts.ui.common

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.utils.extensions.dip2px

/**
 * Holders in itemViewHolders get grid offsets and those in fullWidthViewHolder get none. A holder
 * listed in both sets is treated as a grid item, because that check comes first.
 */
class BringDiscountsViewDecorator(
    private val columnCount: Int,
    private val inBetweenInsets: Int = dip2px(0.0f),
    private val itemViewHolders: Set<Class<out RecyclerView.ViewHolder>>,
    private val fullWidthViewHolder: Set<Class<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

    private val startEndMargin = dip2px(16)

    private val orgItemWidth = Resources.getSystem().displayMetrics.widthPixels / columnCount
    private val innerItemWidthWithInsets =
        inBetweenInsets * 2 +
                ((Resources.getSystem().displayMetrics.widthPixels - startEndMargin * 2 - inBetweenInsets * 2 * (columnCount - 1)) / columnCount)

    private val outerItemWithWithInsets = startEndMargin + inBetweenInsets + innerItemWidthWithInsets - inBetweenInsets * 2
    /**
     * Example: a 1080px screen with 3 columns, a 48px margin and 12px insets gives orgItemWidth
     * 360, innerItemWidthWithInsets 336, outerItemWithWithInsets 372 and outerOffset 0, so the
     * first column gets left 48 and right 0.
     */
    private val outerOffset = orgItemWidth - outerItemWithWithInsets + inBetweenInsets

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemViewHolder = parent.getChildViewHolder(view)

        // apply grid offsets to the item view holders, depending on their column
        if (itemViewHolders.contains(itemViewHolder.javaClass)) {
            // Items whose layout params are not GridLayoutManager params get -1 and receive no
            // offsets.
            val layoutParamPosition = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: -1
            if (layoutParamPosition != -1) {
                when (layoutParamPosition) {
                    0 -> {
                        outRect.set(startEndMargin, inBetweenInsets, outerOffset, inBetweenInsets)
                    }
                    columnCount - 1 -> {
                        outRect.set(outerOffset, inBetweenInsets, startEndMargin, inBetweenInsets)
                    }
                    else -> {
                        // In the same example, span 1 gets 24 on each side. Every column then
                        // keeps 312px of content, and neighbouring columns end up 2 *
                        // inBetweenInsets apart.
                        val leftOffset = -(orgItemWidth * layoutParamPosition - ((layoutParamPosition - 1) * innerItemWidthWithInsets + outerItemWithWithInsets)) + inBetweenInsets
                        val rightOffset = orgItemWidth * (layoutParamPosition + 1) - (layoutParamPosition * innerItemWidthWithInsets + outerItemWithWithInsets) + inBetweenInsets

                        outRect.set(leftOffset, inBetweenInsets, rightOffset, inBetweenInsets)
                    }
                }
            }
        } else if (!fullWidthViewHolder.contains(itemViewHolder.javaClass)) {
            // other non-full-width view holders only get the start and end margin
            outRect.set(startEndMargin, 0, startEndMargin, 0)
        }
    }
}
