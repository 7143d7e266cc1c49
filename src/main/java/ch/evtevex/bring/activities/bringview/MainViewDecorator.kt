/*
 * Sets the spacing around each child of the main list's grid. Item and search-item cells get
 * offsets that depend on their column, worked out from the display width so every column ends up
 * the same width. The offers category, horizontal suggestions and wallet holders get no offset.
 * All other holders get only the start and end margin.
 */
package ch.evtevex.bring.activities.bringview

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.activities.bringview.viewholders.BringItemViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringSearchItemViewHolder
import ch.evtevex.bring.base.R
import ch.evtevex.bring.offers.ui.overview.BringOffersVerticalAdapter
import ch.evtevex.bring.suggestions.ui.BringHorizontalSuggestionsViewHolder
import ch.evtevex.bring.ui.recyclerview.SpanIndexProvider
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.wallet.ui.onmain.BringHorizontalWalletViewHolder

/**
 * A decorator for the main view to apply offsets for each item type
 */
class MainViewDecorator(private val columnCount: Int, activity: Activity) : RecyclerView.ItemDecoration() {

    private val inBetweenInsets = 1.5f.dip2px()
    private val startEndMargin = activity.resources.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end)

    private val displayWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Horizontal space in one row not used by items: two in-between insets per gap between
     * columns, plus the margin at both ends.
     */
    private val allInsetsForRow = inBetweenInsets * 2 * (columnCount - 1) + startEndMargin * 2
    private val itemWidth = (displayWidth - allInsetsForRow) / columnCount
    private val orgItemWidth = displayWidth / columnCount
    private val innerItemWidthWithInsets = itemWidth + 2 * inBetweenInsets
    private val outerItemWithWithInsets = itemWidth + inBetweenInsets + startEndMargin
    /**
     * Example with width 1080, 4 columns, inset 4 and margin 16: all insets 56, itemWidth 256,
     * orgItemWidth 270, inner 264, outer 276, so outerOffset is -2.
     */
    private val outerOffset = orgItemWidth - outerItemWithWithInsets + inBetweenInsets

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val childViewHolder = parent.getChildViewHolder(view)

        val spanIndex = getSpanIndex(childViewHolder, view)

        // -1 is GridLayoutManager's invalid span id, meaning no span is assigned yet; the outRect
        // is then left untouched.
        if (spanIndex == -1) {
            return
        }

        if (childViewHolder is BringItemViewHolder || childViewHolder is BringSearchItemViewHolder) {
            val left: Int
            val right: Int
            // Left plus right always add up to orgItemWidth minus itemWidth, so each cell shrinks
            // to itemWidth. In the example, span 0 gets 16/-2, span 1 gets 10/4, span 2 gets 4/10
            // and span 3 gets -2/16. With one column, span 0 takes the first branch.
            when (spanIndex) {
                0 -> {
                    left = startEndMargin
                    right = outerOffset
                }
                columnCount - 1 -> {
                    left = outerOffset
                    right = startEndMargin
                }
                else -> {
                    left = -getOffSetForSpanIndex(spanIndex) + inBetweenInsets
                    right = getOffSetForSpanIndex(spanIndex + 1) + inBetweenInsets
                }
            }
            outRect.set(left, inBetweenInsets, right, inBetweenInsets)
        } else
            if (childViewHolder !is BringOffersVerticalAdapter.BringOffersCategoryViewHolder
                    && childViewHolder !is BringHorizontalSuggestionsViewHolder
                    && childViewHolder !is BringHorizontalWalletViewHolder) {
                outRect.set(startEndMargin, 0, startEndMargin, 0)
            }
    }

    /**
     * Shift of the start of column spanIndex: its slot in the even grid minus where the sized
     * items and insets place it. In the example, span 1 gives -6, span 2 gives 0 and span 3 gives
     * 6.
     */
    private fun getOffSetForSpanIndex(spanIndex: Int): Int {
        return orgItemWidth * spanIndex - ((spanIndex - 1) * innerItemWidthWithInsets + outerItemWithWithInsets)
    }

    /**
     * Holders that implement SpanIndexProvider supply the span themselves; otherwise the cast
     * needs GridLayoutManager layout params.
     */
    private fun getSpanIndex(childViewHolder: RecyclerView.ViewHolder, view: View): Int {
        return if (childViewHolder is SpanIndexProvider) {
            childViewHolder.spanIndex
        } else view.layoutParams.let { params -> (params as GridLayoutManager.LayoutParams).spanIndex }
    }
}
