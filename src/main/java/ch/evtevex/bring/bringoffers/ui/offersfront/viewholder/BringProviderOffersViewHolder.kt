/*
 * Binds one discount provider into a row with its name, description, logo, a discount-count badge,
 * a "more" link and a horizontal nested list of discounts, and switches colours and backgrounds
 * when the provider is a favourite. The init block sets up the nested RecyclerView once and turns
 * taps on tvMore into a tracking call followed by a ProviderLandingParameters pushed into
 * viewProviderDetailsEvent. The click chain reads discountProviderCell, which render stores at its
 * end, so taps use whichever cell was rendered last. The nested adapter is created on the first
 * render and replaced only when the provider id changes.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.extensions.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.ui.offersfront.BringDiscountsProviderCell
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericHorizontalListAdapter.DiscountList
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewOffersFrontDiscountProviderBinding
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewProviderWithOffersBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

class BringProviderOffersViewHolder(
        private val binding: ViewProviderWithOffersBinding,
        private val picasso: Picasso,
        private val discountsTrackingManager: BringDiscountsTrackingManager,
        private val visibilityTracker: RecyclerViewViewVisibilityTracker,
        lifecycle: Lifecycle,
        private val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        private val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
        viewProviderDetailsEvent: PublishRelay<ProviderLandingParameters>
) : BringBaseViewHolder<BringDiscountsProviderCell>(binding), BringNestedRecyclerViewViewHolder {

    /**
     * Assigned only inside render; on the first render discountProviderCell is null, so the
     * comparison there differs for a non-null providerId and the adapter exists before
     * horizontalListAdapter.render is called.
     */
    private lateinit var horizontalListAdapter: DiscountList
    /**
     * Last rendered cell; read by the tvMore click chain and compared in render to decide whether
     * the nested adapter must be rebuilt.
     */
    private var discountProviderCell: BringDiscountsProviderCell? = null
    /**
     * One-shot flag set from outside, passed to the nested adapter on the next render and then
     * reset to false.
     */
    var reRenderNestedCellsForImpressionTracking = false
    private val providerBinding: ViewOffersFrontDiscountProviderBinding

    /**
     * Horizontal and not reversed; the same instance is installed on rvDiscountsList in init.
     */
    override val layoutManager: LinearLayoutManager =
        LinearLayoutManager(viewHolderView.context, LinearLayoutManager.HORIZONTAL, false)

    init {

        val rvDiscountsList = binding.rvDiscountsList
        providerBinding = binding.content
        val layoutParams = viewHolderView.layoutParams
        // span the whole row when placed in a staggered grid
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply { isFullSpan = true }

        rvDiscountsList.apply {
            enableEnhancedNestedScrolling(lifecycle)
            disableAnimations()
            isNestedScrollingEnabled = false
            addItemDecoration(HorizontalSpaceItemDecoration(4.dip2px(), 0, 10.dip2px(), 10.dip2px(), emptySet()))
            layoutManager = this@BringProviderOffersViewHolder.layoutManager
            // The same visibilityTracker is also handed to each DiscountList adapter in render, so
            // scrolls and items report to one tracker.
            addOnScrollListener(visibilityTracker)
        }

        with(providerBinding) {
            // Each tap first records a tracking event named by whether the cell is a favourite,
            // then maps the same cell to landing parameters.
            val providerCellManage = tvMore.clicks()
                    .mapCellIfNotNull(this@BringProviderOffersViewHolder::discountProviderCell) {
                        when (isFavourite) {
                            true -> discountsTrackingManager.trackDiscountCount(discountCount, "OffersProviderFavouriteClick", providerId)
                            else -> discountsTrackingManager.trackDiscountCount(discountCount, "OffersProviderAvailableClick", providerId)
                        }
                    }
                    .mapCellIfNotNull({ discountProviderCell }, {
                        // Only the first selected store is used; with none, both store uuids in
                        // the parameters are null.
                        val selectedStore = providerDetails.selectedStores.firstOrNull()
                        ProviderLandingParameters(providerId, selectedStore?.storeDetails?.uuid, selectedStore?.userStoreUuid)
                    })
                    .subscribe(viewProviderDetailsEvent)

            // The subscription is handed to addDisposable so it is held for the holder rather than
            // dropped.
            addDisposable(providerCellManage)
        }
    }


    override fun render(cellItem: BringDiscountsProviderCell, payloads: Bundle) {
        val tvProviderName = providerBinding.tvProviderName
        val tvMore = providerBinding.tvMore
        val ivProviderImage = providerBinding.ivProviderImage
        val tvDiscountCount = providerBinding.tvDiscountCount

        val isFavourite = cellItem.isFavourite
        val discountCells = cellItem.discountCells
        tvProviderName.apply {
            // White text on a favourite's coloured background, primary text colour otherwise.
            setTextColor(getColor(if (isFavourite) R.color.white else R.color.textcolor_primary))
        }
        providerBinding.tvProviderName.text = cellItem.title

        val tvProviderDescription = providerBinding.tvProviderDescription
        tvProviderDescription.apply {
            setTextColor(getColor(if (isFavourite) R.color.white_alpha_60 else R.color.textcolor_secondary))
            text = cellItem.description
            setCompoundDrawablesWithIntrinsicBounds(if (isFavourite) getDrawable(R.drawable.ic_store) else null, null, null, null)
        }

        val providerLogoUrl = cellItem.providerLogoUrl
        // Cancels any pending load for this recycled view so an earlier cell's logo cannot arrive
        // after this cell is bound.
        picasso.cancelRequest(ivProviderImage)
        // A null or blank URL clears the image instead of leaving the previous cell's logo.
        when {
            providerLogoUrl.isNotNullOrBlank() -> picasso.load(providerLogoUrl)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit()
                    .centerCrop()
                    .into(ivProviderImage)

            else -> ivProviderImage.setImageDrawable(null)
        }

        tvDiscountCount.apply {
            setBackgroundResource(if (isFavourite) R.drawable.badge_background_circle else R.drawable.badge_background_white_circle)
            setTextColor(getColor(if (isFavourite) R.color.white else R.color.action_button_background))
        }

        val llBackground = binding.llBackground
        val rvDiscountsList = binding.rvDiscountsList
        // providerColor is parsed only for favourites; other cells get a transparent background.
        llBackground.setBackgroundColor(if (isFavourite) Color.parseColor(cellItem.providerColor) else getColor(android.R.color.transparent))
        cellItem.discountCount.let { count ->
            tvDiscountCount.apply {
                // For example, count 0 hides the badge, 5 shows "5" and 150 shows "99+".
                isGone = count < 1
                text = if (count > 99) "99+" else count.toString()
            }
        }
        rvDiscountsList.apply {
            // An empty discount list hides the nested RecyclerView, but the adapter is still
            // rendered below with the empty list.
            isGone = discountCells.isEmpty()
            // Re-rendering the same provider keeps the existing adapter, so only its contents
            // update.
            if (cellItem.providerId != discountProviderCell?.providerId) {
                horizontalListAdapter = DiscountList(viewHolderView.context, picasso, discountsTrackingManager, visibilityTracker, cellItem.providerId, addDiscountEvent, showDiscountInfoEvent)
                adapter = horizontalListAdapter
            }
        }
        tvMore.apply {
            setTextColor(getColor(if (isFavourite) R.color.white else R.color.textcolor_primary))
            // Index 2 of the relative compound drawables is the end drawable; it is tinted to
            // match the text only when present.
            compoundDrawablesRelative[2]?.setTint(getColor(if (isFavourite) R.color.white else R.color.textcolor_primary))
        }

        // Runs on every render, after any adapter swap above, so the new or kept adapter always
        // gets the current cells.
        horizontalListAdapter.render(discountCells, reRenderNestedCellsForImpressionTracking)
        // Stored after rendering so the provider-id check above compares against the previous
        // cell, not this one.
        discountProviderCell = cellItem
        reRenderNestedCellsForImpressionTracking = false
    }

    companion object {
        /**
         * One shared transformation for all holders: 8 dp rounded corners, not oval.
         */
        val ROUNDED_TRANSFORMATION: Transformation = RoundedTransformationBuilder().cornerRadiusDp(8F).oval(false).build()

    }
}
