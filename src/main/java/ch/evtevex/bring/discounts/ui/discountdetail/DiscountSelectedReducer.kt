/*
 * Recomputes each existing cell's current discount status from new list purchase and item details,
 * keeping the cells, their order and the loading flag.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.ui.DiscountStatus

data class DiscountSelectedReducer(
    val listContent: BringListContent,
    val itemDetails: List<BringListItemDetail>,
) : BringMviReducer<BringDiscountDetailedViewViewState> {

    /**
     * Read once when the reducer is built.
     */
    val purchase: List<BringItem> = listContent.purchase

    override fun reduce(previousState: BringDiscountDetailedViewViewState): BringDiscountDetailedViewViewState {
        // With no cells yet, for example before the first load, the state comes back unchanged.
        val updatedCells = previousState.cells.map { cell ->
            val discount = cell.discount
            cell.copy(currentDiscountStatus = DiscountStatus.getDiscountCurrentStatus(purchase, itemDetails, discount))
        }

        return (previousState.copy(cells = updatedCells))
    }
}
