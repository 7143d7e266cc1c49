/*
 * Models the basket screen as either loading or loaded, each carrying the recycler cells to
 * display.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

sealed class BringConnectBasketViewState(val cells: List<BringRecyclerViewCell>) {

    object BasketLoading : BringConnectBasketViewState(listOf(TextResourceCell(0, R.string.CONNECT_BASKET_LOADING_TEXT)))

    /**
     * The list becomes the shared cells; basketEmpty and missingValue travel alongside it.
     */
    data class BasketLoaded(private val list: List<BringRecyclerViewCell>, val basketEmpty: Boolean, val missingValue: Double) : BringConnectBasketViewState(list)
}
