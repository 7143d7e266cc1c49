/*
 * Holds the base data for a horizontal row of discount cells and passes it on to the generic
 * horizontal list cell.
 */
package ch.evtevex.bring.discounts.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingViewType

/**
 * skipDiffing is stored as a property and is not passed to the parent constructor.
 */
abstract class BringDiscountGenericHorizontalListCell(
    open val title: String,
    open val discountCells: List<BringRecyclerViewCell>,
    type: BringDiscountProviderLandingViewType,
    open val skipDiffing: Boolean,
) : BringBasicHorizontalListCell(title, discountCells, type)
