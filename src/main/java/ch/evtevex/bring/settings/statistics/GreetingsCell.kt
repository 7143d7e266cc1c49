/*
 * A singleton boolean cell whose only addition is view type 14.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object GreetingsCell : BringBasicBooleanCell() {
	override val viewType: Int = 14
}
