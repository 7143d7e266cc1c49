/*
 * Single field-free cell object of view type 3, using inherited comparisons.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object SwissmadeCell : BringBasicBooleanCell() {
	override val viewType = 3
}
