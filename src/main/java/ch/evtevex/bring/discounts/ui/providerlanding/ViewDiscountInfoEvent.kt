/*
 * Bundles a discount with its status, display options and launching cell type to open its info
 * view.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell

data class ViewDiscountInfoEvent(
   val discount: BringDiscount,
   val bringItem: BringItem?,
   val currentStatus: DiscountStatus,
   val providerLogoUrl: String?,
   val showCurrencySymbol: Boolean,
   val currency: String?,
   val launchedFromCellType: BringDiscountGenericCell.CellType
)
