/*
 * Reducer that recomputes the matched item and status of every discount cell in every section
 * against the given list content and item details.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.ui.DiscountStatus

class DiscountUpdateSelectedState(listContent: BringListContent,
                                  private val itemDetailsForCurrentList: List<BringListItemDetail>) : BringMviReducer<BringDiscountMapperViewState> {

    private val purchase: List<BringItem> = listContent.purchase
    private val listContent: BringListContent = listContent

    override fun reduce(previousState: BringDiscountMapperViewState): BringDiscountMapperViewState {

        return previousState.copy(cells = previousState.cells.map { cell ->
            cell.copy(cells = cell.cells.map { discountCell ->
                if (discountCell is DiscountCell) {
                    val discount = discountCell.discount
                    // A discount without mappingItemId gets a null bringItem, replacing any
                    // earlier one. Because bringItem is not part of contentsTheSame, only a
                    // changed status marks the row as changed.
                    discountCell.copy(bringItem = discount.mappingItemId?.let { listContent.getItemByItemId(it) },
                            currentDiscountStatus = DiscountStatus.getDiscountCurrentStatus(purchase, itemDetailsForCurrentList, discount))
                } else {
                    discountCell
                }
            })
        })
    }
}
