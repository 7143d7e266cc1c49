/*
 * A single shared placeholder boolean cell with fixed view type 9.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object DummyCell : BringBasicBooleanCell() {
    override val viewType: Int
        get() = 9
}
