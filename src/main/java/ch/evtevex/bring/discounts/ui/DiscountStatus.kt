package ch.evtevex.bring.discounts.ui

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

enum class DiscountStatus(
    /** whether this discount should be rendered highlighted */
    val selected: Boolean) {

    /** mapping item is in the purchase list and this discount is assigned to it in the current list
     */
    MAPPING_SELECTED(selected = true),

    /** mapping item is in the purchase list and no discount is assigned to it in the current list
     */
    MAPPING_UNSELECTED(selected = false),

    /** mapping item is in the purchase list and another discount is assigned to it in the current list
     */
    MAPPING_ALREADY_ASSIGNED_UNSELECTED(selected = false),

    /** new item is in the purchase list and this discount is assigned to it in the current list
     */
    DISCOUNT_SELECTED(selected = true),

    /** none of the other states applies
     */
    DISCOUNT_UNSELECTED(selected = false);

    companion object {

        /**
         * The new-item check runs first, so a discount assigned to its new item is
         * DISCOUNT_SELECTED even when its mapping item is also in the purchase list. A null item
         * id never counts as present.
         */
        fun getDiscountCurrentStatus(
            purchase: List<BringItem>,
            itemDetails: List<BringListItemDetail>,
            discount: BringDiscount): DiscountStatus {

            return if (isInPurchase(purchase, discount.newItemId) &&
                getAssignedTo(itemDetails, discount.newItemId) == discount.uuid) {
                DISCOUNT_SELECTED
            } else if (isInPurchase(purchase, discount.mappingItemId)) {
                val assignedTo = getAssignedTo(itemDetails, discount.mappingItemId)
                when {
                    assignedTo == discount.uuid    -> MAPPING_SELECTED
                    // Reached only when the mapping item is assigned to a different discount. A
                    // null or blank assignedTo falls through to MAPPING_UNSELECTED.
                    assignedTo.isNotNullOrBlank()  -> MAPPING_ALREADY_ASSIGNED_UNSELECTED
                    else                           -> MAPPING_UNSELECTED
                }
            } else {
                DISCOUNT_UNSELECTED
            }
        }

        private fun getAssignedTo(itemDetails: List<BringListItemDetail>, itemId: String?): String? {
            // Only the first detail with a matching item id is used. No match yields null.
            return itemDetails.find { it.itemId == itemId }?.assignedTo
        }

        private fun isInPurchase(purchase: List<BringItem>, itemId: String?): Boolean {
            return itemId != null && purchase.find { it.itemId == itemId } != null
        }
    }

}
