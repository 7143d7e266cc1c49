/*
 * View holder for a titled row that shows discounts in a horizontal nested list. Its constructor
 * builds the nested adapter and configures the inner RecyclerView once. Each render sets the
 * title, hides the list when there are no nested cells and hands those cells to the adapter. The
 * visibility tracker is shared: it goes to the nested adapter for impressions and also listens to
 * the inner list's scrolling.
 */
package ch.evtevex.bring.discounts.ui.common

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewMatchingDiscountTitleBinding
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringMatchingDiscountTitleViewHolder(
    private val viewBinding: ViewMatchingDiscountTitleBinding,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    trackingManager: BringDiscountsTrackingManager,
    picasso: Picasso,
    impressionTrackingContext: String,
    addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
) : BringBaseViewHolder<MatchingDiscountWithTitleCell>(viewBinding), BringNestedRecyclerViewViewHolder {

    /**
     * Exposed through BringNestedRecyclerViewViewHolder, and the same instance is attached to the
     * inner list below.
     */
    override val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val adapter: BringMatchingDiscountNestedAdapter

    init {
        adapter = BringMatchingDiscountNestedAdapter(
            picasso,
            trackingManager,
            visibilityTracker,
            impressionTrackingContext,
            addDiscountEvent,
            showDiscountInfoEvent
        )

        viewBinding.rvDiscountsList.apply {
            // The inner list's own size does not depend on its adapter contents, so item changes
            // do not force the list itself to relayout.
            setHasFixedSize(true)
            // Stops the horizontal list from taking part in nested scrolling with the outer scroll
            // container.
            isNestedScrollingEnabled = false
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    dip2px(4),
                    0,
                    dip2px(16),
                    dip2px(16),
                    setOf(BringMatchingDiscountViewHolder::class.java)
                )
            )
            layoutManager = this@BringMatchingDiscountTitleViewHolder.layoutManager
            // Horizontal scrolls are reported to the same tracker that the nested adapter uses for
            // impressions.
            addOnScrollListener(visibilityTracker)
            adapter = this@BringMatchingDiscountTitleViewHolder.adapter
        }
    }

    override fun render(cellItem: MatchingDiscountWithTitleCell, payloads: Bundle) {
        viewBinding.apply {
            tvTitle.text = cellItem.title.getString(context)
            // An empty nested list is hidden but still rendered below, so the adapter's previous
            // cells are replaced by none.
            rvDiscountsList.isVisible = cellItem.nestedCells.isNotEmpty()
        }
        adapter.render(cellItem.nestedCells)
    }

}
