/*
 * Single shared instance for the share row, view type 11.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object ShareCell : BringBasicBooleanCell() {
	override val viewType = 11
}
