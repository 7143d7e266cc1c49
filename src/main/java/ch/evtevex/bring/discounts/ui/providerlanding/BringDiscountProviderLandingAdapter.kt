/*
 * Builds the rows of the discount provider landing list, where each view type ordinal picks a
 * layout and a view holder. The holders receive the relays passed into the constructor, so row
 * actions leave the list as relay emissions that subscribers handle. Impression tracking goes
 * through one shared handler. It gets the full cell list after each cell update, and it gets each
 * bound mapping or category row. Horizontal discount and pantry lists instead get a flag that
 * makes them re-render their nested cells.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.ViewBringNavigateBackToTopBinding
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewDiscountHorizontalListBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountPantryListBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountsMappingBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountsMappingTitleBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountsProviderLandingEmptyBinding
import ch.evtevex.bring.discounts.databinding.ViewStoreFinderActivatorBinding
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericHorizontalListViewHolder
import ch.evtevex.bring.discounts.ui.common.BringDiscountsImpressionHandler
import ch.evtevex.bring.discounts.ui.common.BringDiscountsMappingViewHolder
import ch.evtevex.bring.utils.extensions.inflate

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * Relays are shared across every holder that receives them, so one subscriber on
 * assignDiscountEvent sees events from rows of types 5, 7 and 11 alike.
 */
class BringDiscountProviderLandingAdapter(
        @JvmField val context: BringDiscountProviderLandingActivity,
        @JvmField val picasso: Picasso,
        @JvmField val iconLoader: BringIconLoader,
        @JvmField val discountsTrackingManager: BringDiscountsTrackingManager,
        @JvmField val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        @JvmField val assignDiscountForMappingItemEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        @JvmField val showDiscountInfo: PublishRelay<ViewDiscountInfoEvent>,
        @JvmField val showDiscountInfoForMappingItem: PublishRelay<ViewDiscountInfoEvent>,
        @JvmField val openStoreFinderEvent: PublishRelay<Boolean>,
        @JvmField val visibilityTracker: RecyclerViewViewVisibilityTracker,
        @JvmField val openMoreDiscounts: PublishRelay<Boolean>,
        @JvmField val navigateToTopEvent: PublishRelay<Boolean>,
) : BringBaseRecyclerViewAdapter() {
    /**
     * This relay is created here rather than passed in, and only the loading row (type 0) is given
     * it, so the caller must subscribe to this field to see what that holder emits.
     */
    @JvmField
    val reloadContent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * One handler, tagged providerLandingDiscounts, serves all rows. It is fed from two places:
     * cellsUpdated and onBindView for types 3 and 11. The same visibilityTracker is also handed to
     * the horizontal list holders.
     */
    @JvmField
    val providerLandingDiscountsImpressionHandler = BringDiscountsImpressionHandler(discountsTrackingManager, visibilityTracker, "providerLandingDiscounts")

    /**
     * This override forwards the whole current cells list to the impression handler, not only the
     * changed cells.
     */
    override fun doAfterCellUpdate() {
        providerLandingDiscountsImpressionHandler.cellsUpdated(cells)
    }

    /**
     * Only the view type is checked here; types without a branch do no extra work on bind.
     */
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        // cases are ordinals of BringDiscountProviderLandingViewType
        when (holder.itemViewType) {
            3, 11 -> {
                // The row's view is paired with its current adapter position, so a category row at
                // index 4 is reported as position 4.
                providerLandingDiscountsImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }

            5, 7 -> {
                // nested cells are re-rendered for impression tracking
                (holder as BringDiscountGenericHorizontalListViewHolder).reRenderNestedCellsForImpressionTracking = true
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // cases are ordinals of BringDiscountProviderLandingViewType
        return when (BringDiscountProviderLandingViewType.values()[viewType].ordinal) {
            0 -> {
                // The view is inflated with attachToRoot false because the RecyclerView adds it
                // itself.
                val loadingView = LayoutInflater.from(context).inflate(R.layout.content_state_loading, parent, false)
                BringSimpleStateViewHolder(loadingView, 0, reloadContent)
            }

            1 -> {
                val binding = ViewStoreFinderActivatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BringDiscountStoreFinderActivatorViewHolder(binding, openStoreFinderEvent)
            }

            2 -> {
                val binding = ViewDiscountsMappingTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BringDiscountsMappingTitleViewHolder(binding)
            }

            3 -> {
                val binding = ViewDiscountsMappingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Mapping rows get the separate ForMappingItem relays, so their events stay apart
                // from those of list and category rows.
                BringDiscountsMappingViewHolder(binding, picasso, iconLoader, discountsTrackingManager, assignDiscountForMappingItemEvent, showDiscountInfoForMappingItem)
            }

            // Types 4 and 10 share one section layout and a text holder bound to tvTitle.
            4, 10 -> {
                val sectionView = parent.inflate<View>(context, R.layout.view_discounts_section)
                BringTextViewHolder(sectionView, R.id.tvTitle)
            }

            5 -> {
                val binding = ViewDiscountHorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BringDiscountGenericHorizontalListViewHolder.DiscountList(binding, picasso, discountsTrackingManager, visibilityTracker, assignDiscountEvent, showDiscountInfo)
            }

            7 -> {
                val binding = ViewDiscountPantryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The pantry list is the only list that also gets openMoreDiscounts.
                BringDiscountGenericHorizontalListViewHolder.PantryList(binding, picasso, discountsTrackingManager, visibilityTracker, assignDiscountEvent, showDiscountInfo, openMoreDiscounts)
            }

            11 -> {
                val inflate = parent.inflate<View>(context, R.layout.view_discount_categories)
                BringDiscountsCategoryViewHolder(inflate, picasso, discountsTrackingManager, assignDiscountEvent, showDiscountInfo)
            }

            12 -> {
                val binding = ViewDiscountsProviderLandingEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BringDiscountsEmptyViewHolder(binding)
            }

            13 -> {
                val errorView = LayoutInflater.from(context).inflate(R.layout.view_discounts_error, parent, false)
                // Unlike the loading and back-to-top rows, the error row gets no relay.
                BringSimpleStateViewHolder(errorView, 4)
            }

            15 -> {
                val binding = ViewBringNavigateBackToTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The back-to-top row reuses the simple state holder on the binding's root view,
                // with ibNavigate as the target wired to navigateToTopEvent.
                BringSimpleStateViewHolder(binding.rootView, R.id.ibNavigate, navigateToTopEvent)
            }

            else -> throw IllegalArgumentException()
        }
    }
}
