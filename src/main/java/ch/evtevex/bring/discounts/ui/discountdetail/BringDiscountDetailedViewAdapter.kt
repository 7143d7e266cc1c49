/*
 * Creates the view holders for the discount detail list and reports discount impressions as cells
 * change and are bound. View type 0 inflates a pantry discount row that is given the tracking
 * manager and the assign and info relays. View type 1 inflates a loading state whose holder
 * receives reloadDiscountList. After the base adapter updates its cells, the impression handler
 * receives the whole cell list. Full binds of BringDiscountGenericCell rows also reach the
 * handler, with the row's view and position.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountsImpressionHandler
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringDiscountDetailedViewAdapter(
    val context: BringDiscountDetailedViewActivity,
    val picasso: Picasso,
    val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    val viewDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
    val reloadDiscountList: PublishRelay<Boolean>,
    val discountsTrackingManager: BringDiscountsTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Impressions are tagged with the screen name PantryDetailedView. One handler serves both
     * doAfterCellUpdate and onBindViewCellWithPayloads, so it sees the full cell list as well as
     * each bound row.
     */
    val discountsImpressionHandler = BringDiscountsImpressionHandler(discountsTrackingManager, visibilityTracker, "PantryDetailedView")

    override fun doAfterCellUpdate() {
        discountsImpressionHandler.cellsUpdated(cells)
    }

    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        // A bind with payloads is a partial update of an existing row, so only payload-free binds
        // count toward impressions. Cells of any other type are never reported.
        if (payloads.isEmpty() && cell is BringDiscountGenericCell) {
            discountsImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Builds the pantry discount row and wires it to the tracking manager and to the
            // assign and info click relays.
            0 -> {
                BringDiscountsDetailedViewPantryViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.view_discounts_pantry_detail, parent, false),
                    picasso, discountsTrackingManager, assignDiscountEvent, viewDiscountInfoEvent
                )
            }
            1 -> {
                BringSimpleStateViewHolder(LayoutInflater.from(context).inflate(R.layout.content_state_loading, parent, false), 0, reloadDiscountList)
            }
            else -> {
                // Any view type other than 0 or 1 throws here, so a new cell type needs its own
                // branch before it can be shown.
                throw IllegalStateException("Discount detailed view type $viewType unknown")
            }
        }
    }
}
