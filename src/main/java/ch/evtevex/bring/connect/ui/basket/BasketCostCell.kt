/*
 * Wraps the basket cost summary as a list row: rows match as items by total price and count as
 * unchanged only when their whole view states are equal.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BasketCostCell(
    val viewState: ConnectBasketCostInformationViewState
) : BringRecyclerViewCell {
    override val viewType = 90

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BasketCostCell && viewState.totalPrice == other.viewState.totalPrice
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BasketCostCell && viewState == other.viewState
    }
}
