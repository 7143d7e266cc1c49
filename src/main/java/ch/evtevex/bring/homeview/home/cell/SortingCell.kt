/*
 * Single field-free cell object of view type 19, using inherited comparisons.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object SortingCell : BringBasicBooleanCell() {
	override val viewType = 19
}
