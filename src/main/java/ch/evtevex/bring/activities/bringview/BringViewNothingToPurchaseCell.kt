/*
 * A singleton boolean cell whose only customisation is the fixed view type 1.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object BringViewNothingToPurchaseCell : BringBasicBooleanCell() {
    override val viewType: Int = 1
}
