/*
 * Recomputes the current status of every discount shown in the discounts horizontal list, using
 * the shopping list's purchase items and the item details. All other cells are left untouched. The
 * reducer is built from a list snapshot and returns a copy of the previous state with only the
 * cells replaced.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.ui.DiscountStatus

class OffersDiscountSelectedReducer(listContent: BringListContent, private val itemDetails: List<BringListItemDetail>) : BringMviReducer<BringOffersfrontViewState> {

    /**
     * Taken once at construction, so statuses reflect the list content passed in, not later
     * changes to it.
     */
    private val purchase: List<BringItem> = listContent.purchase

    override fun reduce(previousState: BringOffersfrontViewState): BringOffersfrontViewState {
        val newCellValues: List<BringRecyclerViewCell> = previousState.cells
                .map { cell ->
                    if (cell is BringBasicHorizontalListCell) {
                        // only the discounts list gets its statuses refreshed
                        if (cell.viewType != BringOffersfrontViewType.DISCOUNTS.ordinal) {
                            return@map cell
                        }

                        // A new list cell is built instead of changing the old one, and DISCOUNTS
                        // is passed again so the view type stays the one just checked.
                        BringBasicHorizontalListCell(cell.identfier, cell.items.map { item ->
                            if (item is BringOffersProductCell.DiscountCell) {
                                // Status comes from the purchase items and item details for this
                                // discount, while non-discount items in the same list pass through
                                // unchanged.
                                val discountCurrentStatus = DiscountStatus.getDiscountCurrentStatus(purchase, itemDetails, item.discount)
                                item.copy(currentStatus = discountCurrentStatus)
                            } else {
                                item
                            }
                        }, BringOffersfrontViewType.DISCOUNTS)
                    } else {
                        cell
                    }
                }

        return previousState.copy(
                cells = newCellValues
        )
    }

}
