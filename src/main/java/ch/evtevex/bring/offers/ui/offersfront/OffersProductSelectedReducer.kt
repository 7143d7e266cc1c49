/*
 * Flips the on-list flag of the product whose id matches the add-product event, but only inside
 * the single-products horizontal list. Other cells and items are returned as they are, and the
 * state is copied with the new cell list.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.offers.ui.common.BringOffersAddProductEvent

class OffersProductSelectedReducer(private val event: BringOffersAddProductEvent) : BringMviReducer<BringOffersfrontViewState> {

    override fun reduce(previousState: BringOffersfrontViewState): BringOffersfrontViewState {
        val newCellValues: List<BringRecyclerViewCell> = previousState.cells
                .map { cell ->
                    if (cell is BringBasicHorizontalListCell && cell.viewType == BringOffersfrontViewType.SINGLE_PRODUCTS.ordinal) {
                        // toggle the on-list state of the product matching the event
                        return@map BringBasicHorizontalListCell(cell.identfier, cell.items.map { item ->
                            if (item is BringOffersProductCell.SingleProduct && item.id == event.id) {
                                // This toggles rather than sets, so applying the same event twice
                                // restores the original flag. Every product in that list with a
                                // matching id is flipped.
                                item.copy(isOnList = !item.isOnList)
                            } else {
                                item
                            }
                        }, BringOffersfrontViewType.SINGLE_PRODUCTS)
                    } else {
                        cell
                    }
                }

        return previousState.copy(
                cells = newCellValues
        )
    }

}
