/*
 * Shows a horizontally scrolling nested list of discount cells inside one row of an outer
 * RecyclerView. The sealed base class puts a horizontal LinearLayoutManager and the visibility
 * tracker's scroll listener on rvDiscountsList. On each render it builds a new nested adapter from
 * the subclass only when the cell title differs from the last rendered title, then hands the cell
 * list to that adapter. DiscountList and PantryList differ in which item holders get spacing and
 * which adapter they build, and PantryList also sets a title and forwards clicks on its "more"
 * view.
 */
package ch.evtevex.bring.discounts.ui.common

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.NestedRecyclerView
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewDiscountHorizontalListBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountPantryListBinding
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountsListViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountsPantryMappingMoreViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountsPantryMappingViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

sealed class BringDiscountGenericHorizontalListViewHolder(
    view: View,
    tracker: RecyclerViewViewVisibilityTracker
) : BringBaseViewHolder<BringDiscountGenericHorizontalListCell>(view), BringNestedRecyclerViewViewHolder {

    val rvDiscountsList: NestedRecyclerView = view.findViewById(R.id.rvDiscountsList)
    /**
     * Assigned on the first render, because discountCell starts null and the non-null title never
     * equals null; reading it before any render throws.
     */
    lateinit var nestedAdapter: BringBaseRecyclerViewAdapter
    /**
     * Last rendered cell; its title decides whether the next render keeps the current adapter.
     */
    var discountCell: BringDiscountGenericHorizontalListCell? = null
    /**
     * Exposed through BringNestedRecyclerViewViewHolder and installed on rvDiscountsList in init,
     * so both share one instance.
     */
    override val layoutManager: LinearLayoutManager = LinearLayoutManager(viewHolderView.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * A caller sets this to force the next render to skip diffing; render clears it afterwards, so
     * it applies to one render only.
     */
    var reRenderNestedCellsForImpressionTracking: Boolean = false

    init {
        rvDiscountsList.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = this@BringDiscountGenericHorizontalListViewHolder.layoutManager
            // The tracker receives scroll events from the nested list, so cells scrolled into view
            // sideways can be counted as visible.
            addOnScrollListener(tracker)
        }
    }

    override fun render(cellItem: BringDiscountGenericHorizontalListCell, payloads: Bundle) {
        // A new adapter is only created when the cell's title changes
        when (cellItem.title == discountCell?.title) {
            false -> {
                // The title doubles as the tracking context; for example, rendering "A" then "B"
                // builds a new adapter, while rendering "B" again reuses it and only re-renders
                // its cells.
                nestedAdapter = getNestedAdapterInstance(cellItem.title)
                rvDiscountsList.adapter = nestedAdapter
            }
            true  -> {
                // Nothing
            }
        }
        // An empty list only hides the view; the adapter below still receives the empty list.
        rvDiscountsList.isVisible = cellItem.discountCells.isNotEmpty()
        // Diffing is skipped when either the one-shot flag or the cell's skipDiffing is true.
        nestedAdapter.render(cellItem.discountCells, reRenderNestedCellsForImpressionTracking || cellItem.skipDiffing)
        // Stored after rendering, so the next call compares its title against this cell.
        discountCell = cellItem
        reRenderNestedCellsForImpressionTracking = false
    }

    abstract fun getNestedAdapterInstance(
        trackingContext: String
    ): BringBaseRecyclerViewAdapter

    class DiscountList(
        binding: ViewDiscountHorizontalListBinding,
        val picasso: Picasso,
        val trackingManager: BringDiscountsTrackingManager,
        val visibilityTracker: RecyclerViewViewVisibilityTracker,
        val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>
    ) : BringDiscountGenericHorizontalListViewHolder(binding.root, visibilityTracker) {

        init {
            // Adds spacing from dp values converted to pixels, applied only to items held by
            // BringDiscountsListViewHolder.
            rvDiscountsList.addItemDecoration(
                @Suppress("MagicNumber")
                HorizontalSpaceItemDecoration(
                    dip2px(4),
                    0,
                    dip2px(16),
                    dip2px(16),
                    setOf(BringDiscountsListViewHolder::class.java)
                )
            )
        }

        override fun getNestedAdapterInstance(trackingContext: String): BringBaseRecyclerViewAdapter {
            return BringDiscountGenericHorizontalListAdapter.DiscountList(
                context,
                picasso,
                trackingManager,
                visibilityTracker,
                trackingContext,
                addDiscountEvent,
                showDiscountInfoEvent
            )
        }
    }

    class PantryList(
        val binding: ViewDiscountPantryListBinding,
        val picasso: Picasso,
        val trackingManager: BringDiscountsTrackingManager,
        val visibilityTracker: RecyclerViewViewVisibilityTracker,
        val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
        val showMoreEvent: PublishRelay<Boolean>
    ) : BringDiscountGenericHorizontalListViewHolder(binding.root, visibilityTracker) {

        init {
            // Same spacing as DiscountList, but applied to the two pantry mapping holder types
            // instead.
            rvDiscountsList.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    dip2px(4),
                    0,
                    dip2px(16),
                    dip2px(16),
                    setOf(
                        BringDiscountsPantryMappingViewHolder::class.java,
                        BringDiscountsPantryMappingMoreViewHolder::class.java
                    )
                )
            )

            // Each click on tvMore emits true into showMoreEvent; the subscription is registered
            // with addDisposable, so it is disposed along with the holder's other disposables.
            addDisposable(
                binding.tvMore.clicks()
                    .map { true }
                    .subscribe(showMoreEvent)
            )
        }

        override fun render(cellItem: BringDiscountGenericHorizontalListCell, payloads: Bundle) {
            // The base render runs first, so any adapter swap and the cell update happen before
            // the title text is set.
            super.render(cellItem, payloads)
            binding.tvTitle.text = cellItem.title
        }

        /**
         * Builds the pantry adapter, which, unlike DiscountList's, also receives showMoreEvent.
         */
        override fun getNestedAdapterInstance(trackingContext: String): BringBaseRecyclerViewAdapter {
            return BringDiscountGenericHorizontalListAdapter.PantryList(
                context,
                picasso,
                trackingManager,
                visibilityTracker,
                trackingContext,
                addDiscountEvent,
                showDiscountInfoEvent,
                showMoreEvent
            )
        }
    }
}
