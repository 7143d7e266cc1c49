/*
 * Singleton boolean cell for the offers overview, fixed to view type 8.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object BringOffersMoreCell : BringBasicBooleanCell() {
    override val viewType = 8
}
