/*
 * Card holder for one matching discount that reuses the generic discount holder and changes only
 * how the selected state and corners are shown. The add-to-list label depends on the discount
 * status, while the icon and the activated state follow the status's selected flag.
 */
package ch.evtevex.bring.discounts.ui.common

import android.view.View

import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringMatchingDiscountViewHolder(
    view: View,
    picasso: Picasso,
    discountsTracker: BringDiscountsTrackingManager,
    addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>
) : BringDiscountGenericViewHolder<BringDiscountGenericCell.DiscountCell>(view, picasso, discountsTracker, addDiscountEvent, showDiscountInfoEvent) {

    /**
     * Left empty, so these cards get no corner rendering of their own.
     */
    override fun renderCorners(cellItem: BringDiscountGenericCell.DiscountCell) {}

    override fun renderSelectedState(cellItem: BringDiscountGenericCell.DiscountCell) {
        super.renderSelectedState(cellItem)

        val discountStatus = cellItem.currentDiscountStatus
        val selected = discountStatus.selected

        // The label view may be absent, in which case this method changes nothing beyond the base
        // rendering.
        tvAddToList?.apply {
            setText(
                when (discountStatus) {
                    DiscountStatus.MAPPING_SELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST
                    // Only an unselected mapping gets the assign wording, and both selected
                    // statuses show the added-to-list text.
                    DiscountStatus.MAPPING_UNSELECTED -> R.string.DISCOUNT_ASSIGN_ITEM_BUTTON
                    DiscountStatus.MAPPING_ALREADY_ASSIGNED_UNSELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST
                    DiscountStatus.DISCOUNT_SELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST
                    DiscountStatus.DISCOUNT_UNSELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST
                }
            )
            // A start icon appears only when selected, and 0 removes any drawable.
            setCompoundDrawablesWithIntrinsicBounds(
                if (selected) R.drawable.ic_added_to_list_tertiary_text_color else 0,
                0, 0, 0
            )
            // Setting activated lets the view's state-based styling follow the selection.
            isActivated = selected
        }
    }
}
