/*
 * A singleton boolean cell whose only customisation is the fixed view type 17.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object BringViewNothingSuggestedCell : BringBasicBooleanCell() {
    override val viewType: Int = 17
}
