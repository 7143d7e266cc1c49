/*
 * Builds and binds the rows of the discount provider chooser list. onCreateViewHolder picks a
 * holder for each view-type constant. It pushes taps on provider rows into
 * providerChooserClickEvent and hands reloadProviderList to the loading and offline rows. Provider
 * rows are reported to the impression handler on full binds, and the handler receives the whole
 * cell list after each update. The section title holder sets font size and favourite icon per
 * cell, and restores both for recycled views.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder.Companion.mapCellIfNotNull
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewDiscountsProviderChooserItemBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountsProviderChooserTitleBinding
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringDiscountProviderChooserAdapter(
        val context: BringDiscountProviderChooserActivity,
        val picasso: Picasso,
        val providerChooserClickEvent: PublishRelay<BringProviderChooserEvent>,
        discountsTrackingManager: BringDiscountsTrackingManager,
        visibilityTracker: RecyclerViewViewVisibilityTracker) : BringBaseRecyclerViewAdapter() {

    companion object {
        const val VIEW_TYPE_LOADING = 0
        const val VIEW_TYPE_PROVIDER_CHOOSER_TITLE = 1
        const val VIEW_TYPE_FAVOURITE_DISCOUNT_PROVIDER = 2
        const val VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER = 3
        const val VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER_WITH_DETAILS = 4
        const val VIEW_TYPE_PROVIDER_CHOOSER_EMPTY = 5
        const val VIEW_TYPE_NETWORK_ERROR = 6
        const val VIEW_TYPE_PROVIDER_CHOOSER_SPACER = 7
    }

    /**
     * Handed to both BringSimpleStateViewHolder instances created below, so a reload from the
     * loading row or the offline row arrives on this one relay.
     */
    val reloadProviderList: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Built from the tracking manager and visibility tracker; it is fed row views from
     * onBindViewCellWithPayloads and the full cell list from doAfterCellUpdate.
     */
    val providerChooserImpressionHandler = BringProviderChooserImpressionHandler(
            discountsTrackingManager, visibilityTracker)

    override fun onBindViewCellWithPayloads(
            holder: RecyclerView.ViewHolder,
            cellViewType: Int,
            cell: BringRecyclerViewCell,
            payloads: List<Any>) {
        // A payload rebind updates a row that is already bound, so returning here keeps that row
        // from being registered with the impression handler a second time.
        if (payloads.isEmpty().not()) {
            return
        }
        // Only a BringDiscountProviderCell shown with one of the three provider view types is
        // tracked; section, spacer, state and empty rows bind without any impression handling.
        when (cell) {
            is BringDiscountProviderCell                           -> if (cellViewType == VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER ||
                    cellViewType == VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER_WITH_DETAILS ||
                    cellViewType == VIEW_TYPE_FAVOURITE_DISCOUNT_PROVIDER) {
                // bindingAdapterPosition is the row's index in this adapter, which lines the view
                // up with the list later passed to cellsUpdated.
                providerChooserImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val clickEventTarget: PublishRelay<BringProviderChooserEvent> = providerChooserClickEvent
        val picasso = picasso
        val reloadProviderList = reloadProviderList
        val context = context
        // Any view type outside the eight companion constants falls to error(), which throws
        // IllegalStateException instead of returning a holder.
        return when (viewType) {
            VIEW_TYPE_LOADING                                       -> {
                val contentView: View = LayoutInflater.from(context)
                        .inflate(R.layout.content_state_loading, parent, false)
                // The loading row passes 0 where the offline row passes R.id.btnTryAgain, so the
                // two state rows share a holder class and differ only in that id and their layout.
                BringSimpleStateViewHolder(contentView, 0, reloadProviderList)
            }
            VIEW_TYPE_FAVOURITE_DISCOUNT_PROVIDER                   -> {
                val viewBinding = ViewDiscountsProviderChooserItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent)
                BringFavouriteDiscountProviderViewHolder(viewBinding, picasso).apply {
                    // Each click is mapped to an event carrying the provider of the holder's
                    // current cell, then pushed into the shared click relay.
                    addDisposable(viewBinding.rootView.clicks().mapCellIfNotNull({ cell },
                            { SelectFavouriteProviderMapper().invoke(this) })
                            .subscribe(clickEventTarget::accept)
                    )
                }
            }
            // Both available-provider types share one holder and one click mapping; the
            // SelectOtherProviderEvent is built from providerDetails and discountCount, so the
            // details variant emits the same event type as the plain one.
            VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER,
            VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER_WITH_DETAILS      -> {
                val viewBinding = ViewDiscountsProviderChooserItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent)
                BringAvailableDiscountProviderViewHolder(viewBinding, picasso).apply {
                    addDisposable(viewBinding.rootView.clicks().mapCellIfNotNull({ cell },
                            { BringProviderChooserEvent.SelectOtherProviderEvent(providerDetails, discountCount) })
                            .subscribe(clickEventTarget::accept)
                    )
                }
            }
            VIEW_TYPE_PROVIDER_CHOOSER_TITLE                        -> {
                BringDiscountProviderSectionViewHolder(ViewDiscountsProviderChooserTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
            }
            VIEW_TYPE_PROVIDER_CHOOSER_EMPTY                        -> {
                val contentView: View = LayoutInflater.from(context)
                        .inflate(R.layout.view_discounts_provider_chooser_empty, parent, false)
                BringDiscountProviderEmptyViewHolder(contentView)
            }
            VIEW_TYPE_NETWORK_ERROR                                 -> {
                val contentView: View = LayoutInflater.from(context)
                        .inflate(R.layout.content_base_state_offline, parent, false)
                BringSimpleStateViewHolder(contentView, R.id.btnTryAgain, reloadProviderList)
            }
            VIEW_TYPE_PROVIDER_CHOOSER_SPACER                       -> {
                // The 8 is in dp; dip2px turns it into pixels for the spacer height.
                BringSpacerViewHolder(parent, 8.dip2px())
            }
            else                                                    -> error("Provider chooser view type $viewType unknown")
        }
    }

    /**
     * Passing the complete cells list after every update keeps the handler's view of positions in
     * step with what later binds report.
     */
    override fun doAfterCellUpdate() {
        providerChooserImpressionHandler.cellsUpdated(cells)
    }

    /**
     * Holders are recycled between section cells, so render sets every property each time rather
     * than relying on what an earlier cell left behind.
     */
    class BringDiscountProviderSectionViewHolder(val binding: ViewDiscountsProviderChooserTitleBinding) :
            BringBaseViewHolder<BringDiscountProviderSectionCell>(binding) {

        /**
         * TextView.textSize is in pixels, which is why the restore in render uses COMPLEX_UNIT_PX;
         * it is read once, before any render has applied 22sp.
         */
        private val defaultTitleTextSizePx: Float = binding.etProviderSectionTitle.textSize

        override fun render(cellItem: BringDiscountProviderSectionCell, payloads: Bundle) {
            with(binding.etProviderSectionTitle) {
                // The 22sp size is set only when useBiggerFont is true. Otherwise the layout's
                // original size is restored.
                if (cellItem.useBiggerFont) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSizePx)
                }
                text = getString(cellItem.title)
                // Only the start slot gets a drawable; passing null clears a heart left over from
                // a recycled favourite section.
                setCompoundDrawablesWithIntrinsicBounds(
                        if (cellItem.showFavouriteIcon) this@BringDiscountProviderSectionViewHolder.context.getDrawable(R.drawable.ic_heart_filled_32) else null,
                        null, null, null)
            }

        }
    }

    /**
     * Has no render step; the inflated empty-state layout is shown unchanged.
     */
    class BringDiscountProviderEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
