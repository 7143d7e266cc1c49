/*
 * A singleton list row for the order button, using view type 92.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object BasketOrderButtonCell : BringBasicBooleanCell() {
    override val viewType = 92
}
