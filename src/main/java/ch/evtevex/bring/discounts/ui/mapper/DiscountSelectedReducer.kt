/*
 * Reducer that applies a new item and status to the discount just selected, leaving every other
 * cell unchanged.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus

class DiscountSelectedReducer(private val discount: BringDiscount,
                              private val itemDetails: List<BringListItemDetail>,
                              private val bringItem: BringItem,
                              private val listContent: BringListContent) : BringMviReducer<BringDiscountMapperViewState> {

    override fun reduce(previousState: BringDiscountMapperViewState): BringDiscountMapperViewState {

        return previousState.copy(cells = previousState.cells.map { cell ->
            cell.copy(cells = cell.cells.map { discountCell ->
                if (discountCell is DiscountCell && discount.uuid == discountCell.discount.uuid) {
                    discountCell.copy(bringItem = bringItem,
                            currentDiscountStatus = DiscountStatus.getDiscountCurrentStatus(listContent.purchase, itemDetails, discount))
                } else {
                    discountCell
                }
            })
        })
    }
}
