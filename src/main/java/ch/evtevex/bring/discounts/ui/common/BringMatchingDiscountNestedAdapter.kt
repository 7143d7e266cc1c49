/*
 * Adapter for a horizontal row of matching-discount cards nested inside another list. It inflates
 * each card and wires the card's info button into the shared info-event relay. It also feeds bound
 * views and cell updates to an impression handler, so card impressions are tracked by position.
 * The relays come from the caller and are handed to every card holder it creates.
 */
package ch.evtevex.bring.discounts.ui.common

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder.Companion.mapCellIfNotNull
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewMatchingDiscountBinding
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringMatchingDiscountNestedAdapter(
    private val picasso: Picasso,
    private val trackingManager: BringDiscountsTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    impressionTrackingContext: String,
    private val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    private val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>
) : BringBaseRecyclerViewAdapter() {

    /**
     * Each adapter builds its own handler instance, so every nested row keeps impression state
     * apart from the other rows.
     */
    private val nestedDiscountsImpressionHandler: BringDiscountsImpressionHandler =
        BringDiscountsImpressionHandler(trackingManager, visibilityTracker, impressionTrackingContext)

    /**
     * Keeps the impression handler's list of cells in step with the adapter's current cells after
     * an update.
     */
    override fun doAfterCellUpdate() {
        nestedDiscountsImpressionHandler.cellsUpdated(cells)
    }

    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)

        // Only full binds of discount cells reach the impression handler. Payload-only rebinds are
        // skipped, so a partial update does not register the same view again, and other cell types
        // are never tracked.
        if (payloads.isEmpty() && cell is BringDiscountGenericCell.DiscountCell) {
            val cellView = holder.itemView
            // bindingAdapterPosition is the position within this nested adapter, not within the
            // outer list.
            val impressionIdx = holder.bindingAdapterPosition
            nestedDiscountsImpressionHandler.onBindView(cellView, impressionIdx)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = ViewMatchingDiscountBinding.inflate(inflater, parent, false)

        return BringMatchingDiscountViewHolder(
            viewBinding.root, picasso, trackingManager, addDiscountEvent, showDiscountInfoEvent
        ).apply {
            // clicks on the info button are tracked and forwarded as info events
            addDisposable(
                viewBinding.btnDiscountInfo.clicks().mapCellIfNotNull({ cell }) {
                    // The event copies the bound cell's discount, item, status, logo URL, currency
                    // settings and cell type. The discount is tracked before the relay receives
                    // the event.
                    ViewDiscountInfoEvent(discount, bringItem, currentDiscountStatus, providerLogoUrl, showCurrencySymbol, currency, cellType)
                }.doOnNext { trackDiscountViewEvent(it.discount) }.subscribe { showDiscountInfoEvent.accept(it) }
            )
        }
    }
}
