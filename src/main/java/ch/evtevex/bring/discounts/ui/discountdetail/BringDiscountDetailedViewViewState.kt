/*
 * Immutable detail-screen state: the pantry-mapping cells in display order and whether loading is
 * still in progress.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.PantryMappingCell

data class BringDiscountDetailedViewViewState(
    val cells: List<PantryMappingCell>,
    val isLoading: Boolean,
)
