/*
 * Holds what is needed to show details for one discount: the discount, its matched list item if
 * any, its tracking lists by key and its status at that moment.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class DiscountInfoEvent(val discount: BringDiscount,
                             val bringItem: BringItem?,
                             val trackings: Map<String, List<BringConfigurableTracking>?>,
                             val currentStatus: DiscountStatus)
