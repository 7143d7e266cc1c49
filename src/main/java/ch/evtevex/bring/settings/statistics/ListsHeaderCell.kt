/*
 * Statistics cell whose view type is the LIST_HEADER ordinal, with no data.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

internal class ListsHeaderCell : BringBasicBooleanCell() {

	override val viewType: Int
		get() = ViewType.LIST_HEADER.ordinal
}
