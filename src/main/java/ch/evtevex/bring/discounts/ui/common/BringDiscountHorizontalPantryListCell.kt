/*
 * Holds the same kind of row data as the discount list cell, but its children may be any recycler
 * view cell rather than only discount cells, so rows with mixed cell kinds fit the generic
 * horizontal list base.
 */
package ch.evtevex.bring.discounts.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingViewType

data class BringDiscountHorizontalPantryListCell(
    override val title: String,
    override val discountCells: List<BringRecyclerViewCell>,
    val cellType: BringDiscountProviderLandingViewType,
    override val skipDiffing: Boolean
) : BringDiscountGenericHorizontalListCell(title, discountCells, cellType, skipDiffing)
