/*
 * Statistics cell whose view type is the EMPTY_STATE ordinal, with no data.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

internal class EmptyStateCell : BringBasicBooleanCell() {

	override val viewType: Int
		get() = ViewType.EMPTY_STATE.ordinal
}
