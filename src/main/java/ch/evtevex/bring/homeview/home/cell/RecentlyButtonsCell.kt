/*
 * Holds a set of selected item uuids, an item total and drag-select state as one list cell of view
 * type 8.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

data class RecentlyButtonsCell(
	val selectedItemUuids: Set<String>,
	val totalRecentlyItems: Int,
	val dragSelectingPosition: Int,
	val dragSelecting: Boolean
) : BringBasicBooleanCell() {
	override val viewType = 8

	/**
	 * Only the selected uuid set is compared, so changing the total or drag fields alone reports
	 * unchanged contents.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		other is RecentlyButtonsCell && selectedItemUuids == other.selectedItemUuids

}
