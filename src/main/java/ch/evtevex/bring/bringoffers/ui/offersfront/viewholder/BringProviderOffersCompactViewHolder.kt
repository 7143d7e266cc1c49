/*
 * Shows one discount provider as a full-width row: a header with name, logo, description and
 * discount-count badge, above a horizontal list of that provider's discounts. Favourite providers
 * get different colours, a store icon, a coloured background and extra bottom padding. The
 * constructor sets up the nested list and wires the "more" button to tracking and a
 * provider-landing event. Each render restyles the header, builds a new nested adapter only when
 * the provider id changes, and stores the cell so the click stream reads the latest one.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.extensions.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.ui.offersfront.BringDiscountsProviderCell
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericHorizontalListAdapter
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewOffersFrontDiscountCompactProviderBinding
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewProviderWithOffersCompactBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

class BringProviderOffersCompactViewHolder(val binding: ViewProviderWithOffersCompactBinding,
                                           val picasso: Picasso,
                                           val discountsTrackingManager: BringDiscountsTrackingManager,
                                           val visibilityTracker: RecyclerViewViewVisibilityTracker,
                                           lifecycle: Lifecycle,
                                           val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
                                           val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
                                           viewProviderDetailsEvent: PublishRelay<ProviderLandingParameters>) : BringBaseViewHolder<BringRecyclerViewCell>(binding), BringNestedRecyclerViewViewHolder {

    /**
     * Last rendered cell, read by the "more" click stream and compared in render. It stays null
     * until the first render, so the first render's id comparison differs for any non-null
     * provider id.
     */
    var discountProviderCell: BringDiscountsProviderCell? = null
    /**
     * Assigned only in render when the provider changes; reading it before the first assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var horizontalListAdapter: BringDiscountGenericHorizontalListAdapter.DiscountCompactList
    /**
     * Passed to the nested adapter on the next render and then reset to false, so setting it
     * affects exactly one render.
     */
    var reRenderNestedCellsForImpressionTracking = false

    val providerBinding: ViewOffersFrontDiscountCompactProviderBinding = binding.content

    /**
     * Horizontal and not reversed; init attaches this same instance to the nested list, and the
     * nested-view-holder interface exposes it.
     */
    override val layoutManager: LinearLayoutManager = LinearLayoutManager(viewHolderView.context, RecyclerView.HORIZONTAL, false)

    init {

        // Span the full width when the parent uses a StaggeredGridLayoutManager.
        val staggeredGridLayoutParams = viewHolderView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // The safe cast yields null for any other layout params type, which are left unchanged.
        if (staggeredGridLayoutParams != null) {
            staggeredGridLayoutParams.isFullSpan = true
        }

        with(binding.rvDiscountsList) {
            enableEnhancedNestedScrolling(lifecycle)
            disableAnimations()
            isNestedScrollingEnabled = false
            // Spacing values are converted from dp to pixels with dip2px.
            addItemDecoration(HorizontalSpaceItemDecoration(dip2px(4), 0, dip2px(10), dip2px(10), emptySet()))
            layoutManager = this@BringProviderOffersCompactViewHolder.layoutManager
            // The shared visibility tracker is also handed to each adapter built in render, so
            // scroll events and nested cells report to the same tracker.
            addOnScrollListener(visibilityTracker) // tracks visibility changes of nested cells
        }

        addDisposable(
            providerBinding.tvMore
                    .clicks()
                    .mapCellIfNotNull({ discountProviderCell }) {
                        // The tracking event name depends on whether the provider is a favourite.
                        // The Unit result only feeds the second mapping step.
                        if (isFavourite) discountsTrackingManager.trackDiscountCount(discountCount, "OffersProviderFavouriteClick", providerId)
                        else discountsTrackingManager.trackDiscountCount(discountCount, "OffersProviderAvailableClick", providerId)
                        Unit
                    }
                    .mapCellIfNotNull({ discountProviderCell }) {
                        // Uses the provider id and the first selected store. With no selected
                        // stores, both store fields are null.
                        ProviderLandingParameters(
                            providerId,
                            providerDetails.selectedStores.firstOrNull()?.storeDetails?.uuid,
                            providerDetails.selectedStores.firstOrNull()?.userStoreUuid
                        )
                    }
                    .subscribe(viewProviderDetailsEvent)
        )

    }


    /**
     * Only BringDiscountsProviderCell is handled; any other cell type fails the cast with
     * ClassCastException.
     */
    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        val discountProviderCell = cellItem as BringDiscountsProviderCell

        val tvProviderName = providerBinding.tvProviderName
        val ivProviderImage = providerBinding.ivProviderImage
        val tvProviderDescription = providerBinding.tvProviderDescription
        val tvDiscountCount = providerBinding.tvDiscountCount

        val isFavourite = discountProviderCell.isFavourite
        val discountCells = discountProviderCell.discountCells

        tvProviderName.setTextColor(getColor(if (isFavourite) R.color.white else R.color.textcolor_primary))
        tvProviderName.text = discountProviderCell.title

        tvProviderDescription.setTextColor(getColor(if (isFavourite) R.color.white_alpha_60 else R.color.textcolor_secondary))
        tvProviderDescription.text = discountProviderCell.description
        // Favorite providers show a store icon in front of their description
        tvProviderDescription.setCompoundDrawablesWithIntrinsicBounds(if (isFavourite) getDrawable(R.drawable.ic_store) else null, null, null, null)

        val providerLogoUrl = discountProviderCell.providerLogoUrl
        // Cancelling first stops a pending load for a previously bound provider from landing in
        // this recycled view. A null or blank URL clears the image instead.
        picasso.cancelRequest(ivProviderImage)
        if (providerLogoUrl.isNotNullOrBlank()) {
            picasso.load(providerLogoUrl)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit()
                    .centerCrop()
                    .into(ivProviderImage)
        } else {
            ivProviderImage.setImageDrawable(null)
        }

        tvDiscountCount.setBackgroundResource(if (isFavourite) R.drawable.badge_background_circle else R.drawable.badge_background_white_circle)
        tvDiscountCount.setTextColor(getColor(if (isFavourite) R.color.white else R.color.action_button_background))

        val llBackground = binding.llBackground
        val rvDiscountsList = binding.rvDiscountsList
        // For favourites, providerColor must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException. Non-favourites always get a transparent background.
        llBackground.setBackgroundColor(if (isFavourite) Color.parseColor(discountProviderCell.providerColor) else getColor(android.R.color.transparent))
        // Favorite providers get extra bottom padding
        if (isFavourite) llBackground.setPadding(0, 0, 0, PADDING_BOTTOM_FAVORITE)
        else llBackground.setPadding(0, 0, 0, 0)

        val discountCount = discountProviderCell.discountCount
        // A count of 0 hides the badge, 42 shows "42", and 150 shows "99+".
        tvDiscountCount.visibility = if (discountCount > 0) View.VISIBLE else View.GONE
        tvDiscountCount.text = if (discountCount > 99) "99+" else discountCount.toString()

        // The nested list is hidden when the cell has no discounts, but the adapter below is still
        // updated.
        rvDiscountsList.visibility = if (discountCells.isNotEmpty()) View.VISIBLE else View.GONE

        // Moving from provider A to provider B creates a new adapter bound to B's id. Re-rendering
        // A reuses the adapter and only passes it the new cells.
        if (discountProviderCell.providerId != this.discountProviderCell?.providerId) {
            horizontalListAdapter = BringDiscountGenericHorizontalListAdapter.DiscountCompactList(context, picasso, discountsTrackingManager, visibilityTracker, discountProviderCell.providerId, addDiscountEvent, showDiscountInfoEvent)
            rvDiscountsList.adapter = horizontalListAdapter
        }
        horizontalListAdapter.render(discountCells, reRenderNestedCellsForImpressionTracking)

        // Stored after rendering so the next render compares against this provider and later
        // clicks use this cell.
        this.discountProviderCell = discountProviderCell
        reRenderNestedCellsForImpressionTracking = false
    }

    companion object {
        @JvmField
        val PADDING_BOTTOM_FAVORITE = dip2px(16)
        @JvmField
        val ROUNDED_TRANSFORMATION: Transformation = RoundedTransformationBuilder()
                .cornerRadiusDp(4f)
                .oval(false)
                .build()
    }
}
