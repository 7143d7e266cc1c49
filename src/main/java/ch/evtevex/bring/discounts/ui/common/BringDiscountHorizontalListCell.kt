/*
 * Holds the data for a horizontal row of discount cells: a title, the discount cells, a view type
 * and a diffing flag, all handed to the generic horizontal list base.
 */
package ch.evtevex.bring.discounts.ui.common

import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingViewType

data class BringDiscountHorizontalListCell(
    override val title: String,
    override val discountCells: List<BringDiscountGenericCell.DiscountCell>,
    val cellType: BringDiscountProviderLandingViewType,
    override val skipDiffing: Boolean
) : BringDiscountGenericHorizontalListCell(title, discountCells, cellType, skipDiffing)
