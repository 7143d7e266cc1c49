/*
 * Singleton boolean cell for an empty checkout, identified by view type 2.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object ConnectBasketCheckoutEmptyCell : BringBasicBooleanCell() {

    override val viewType: Int = 2
}
