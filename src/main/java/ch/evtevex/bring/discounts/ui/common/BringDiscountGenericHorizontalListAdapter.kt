/*
 * Provides RecyclerView adapters for horizontally scrolling discount rows and links impression
 * tracking to the binding cycle. After the cell list changes, the whole list is sent to a shared
 * impression handler. Each full bind of a discount cell then passes its view and adapter position
 * to that same handler. The three nested data classes differ only in which layout and view holder
 * they create, and each hands its image loader, tracking manager and event relays to its holders.
 * Both tracking hooks are final, so no variant can skip them.
 */
package ch.evtevex.bring.discounts.ui.common

import android.view.LayoutInflater
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewDiscountPantryListMoreBinding
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountsListCompactViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountsListViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountsPantryMappingMoreViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountsPantryMappingViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.utils.extensions.inflate
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The constructor arguments are used only to build the impression handler, while each subclass
 * keeps its own copies as data class properties.
 */
abstract class BringDiscountGenericHorizontalListAdapter(
    trackingManager: BringDiscountsTrackingManager,
    viewVisibilityTracker: RecyclerViewViewVisibilityTracker,
    impressionTrackingContext: String,
) : BringBaseRecyclerViewAdapter() {

    /**
     * A single handler is built once per adapter instance, and both the update hook and the bind
     * hook below share it.
     */
    val nestedDiscountsImpressionHandler = BringDiscountsImpressionHandler(trackingManager, viewVisibilityTracker, impressionTrackingContext)

    /**
     * This hook comes from the base adapter, and it always hands the handler the entire current
     * cell list, not only the changed cells.
     */
    final override fun doAfterCellUpdate() {
        nestedDiscountsImpressionHandler.cellsUpdated(cells)
    }

    final override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)

        // An empty payload list means a full bind, so partial rebinds with payloads skip
        // registration and do not register an already bound view again.
        if (payloads.isEmpty()) {
            // Only cells of type BringDiscountGenericCell are tracked, and other cell types bind
            // with no impression handling.
            if (cell is BringDiscountGenericCell) {
                // This uses bindingAdapterPosition, not the position argument, because it can
                // differ while updates are pending and may be NO_POSITION (-1).
                nestedDiscountsImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Because this is a data class, instances with equal arguments compare equal, and it ignores
     * viewType, creating a full-size discount holder for every cell.
     */
    data class DiscountList(
        val context: Context,
        val picasso: Picasso,
        val trackingManager: BringDiscountsTrackingManager,
        val visibilityTracker: RecyclerViewViewVisibilityTracker,
        val impressionTrackingContext: String,
        val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
    ) : BringDiscountGenericHorizontalListAdapter(trackingManager, visibilityTracker, impressionTrackingContext) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BringDiscountsListViewHolder(parent.inflate(context, R.layout.view_discounts_discount), picasso, trackingManager, addDiscountEvent, showDiscountInfoEvent)
        }
    }

    /**
     * This works the same as DiscountList but inflates the compact layout and compact holder.
     */
    data class DiscountCompactList(
        val context: Context,
        val picasso: Picasso,
        val trackingManager: BringDiscountsTrackingManager,
        val visibilityTracker: RecyclerViewViewVisibilityTracker,
        val impressionTrackingContext: String,
        val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
    ) : BringDiscountGenericHorizontalListAdapter(trackingManager, visibilityTracker, impressionTrackingContext) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BringDiscountsListCompactViewHolder(parent.inflate(context, R.layout.view_discounts_discount_compact), picasso, trackingManager, addDiscountEvent, showDiscountInfoEvent)
        }
    }

    /**
     * The extra showMoreEvent relay goes only to the show-more holder, and the pantry holders get
     * the same add and info relays as the other variants.
     */
    data class PantryList(
        val context: Context,
        val picasso: Picasso,
        val trackingManager: BringDiscountsTrackingManager,
        val visibilityTracker: RecyclerViewViewVisibilityTracker,
        val impressionTrackingContext: String,
        val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
        val showMoreEvent: PublishRelay<Boolean>,
    ) : BringDiscountGenericHorizontalListAdapter(trackingManager, visibilityTracker, impressionTrackingContext) {

        /**
         * Any view type other than 8 or 9 throws an IllegalArgumentException with no message.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 8: pantry discount cell, 9: "show more" cell
            return when (viewType) {
                8 -> {
                    BringDiscountsPantryMappingViewHolder(parent.inflate(context, R.layout.view_discounts_pantry), picasso, trackingManager,
                        addDiscountEvent, showDiscountInfoEvent)
                }
                9 -> {
                    // This inflates through view binding with the parent's context instead of the
                    // stored context, and passes attachToParent as false as RecyclerView requires.
                    BringDiscountsPantryMappingMoreViewHolder(ViewDiscountPantryListMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        showMoreEvent)
                }
                else -> throw IllegalArgumentException()
            }
        }
    }
}
