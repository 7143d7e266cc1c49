/*
 * Pairs a discount with its current status in one value that the landing adapter's relays carry.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus

data class AssignOrRemoveDiscountFromListEvent(
        @JvmField val discount: BringDiscount,
        @JvmField val currentStatus: DiscountStatus,
)
