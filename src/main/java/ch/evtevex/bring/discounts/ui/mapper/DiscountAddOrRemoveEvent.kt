/*
 * Carries a discount, its current status and tracking configs keyed by string, for an add or
 * remove action.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class DiscountAddOrRemoveEvent (
		val discount: BringDiscount,
		val currentStatus: DiscountStatus,
		val trackings: Map<String, List<BringConfigurableTracking>>
)
