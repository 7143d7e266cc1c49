/*
 * Bundles a discount with its provider configuration, which may be null.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet.model

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringDiscountProvider

data class ItemDetailsDiscountData(val bringDiscount: BringDiscount, val providerConfig: BringDiscountProvider?)
