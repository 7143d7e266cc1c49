/*
 * Marks or unmarks one recently used item as selected for removal. It updates both the item cell's
 * selectable flag and the selection kept in the recently buttons cell, which also records whether
 * the change came from dragging.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.mapper.BringItemCellEmbellishment
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.cell.RecentlyButtonsCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

class SelectRecentlyItemReducer(private val item: BringItem,
                                private val selectedToRemove: Boolean,
                                private val isSelectingThroughDragging: Boolean) : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		var newState = previousState

		val recentlySection = newState.cellsHolder.recently
		val recentlyButtonCell = recentlySection?.inBetweenCell

		val uuid = item.uuid
		// Without a non-blank uuid and a RecentlyButtonsCell there is nothing to record, so the
		// state is returned as is. The type check also smart-casts the cell for the copy below.
		if (uuid == null || uuid.isBlank() || recentlyButtonCell == null || recentlyButtonCell !is RecentlyButtonsCell) {
			return newState
		}
		val newSelectedUuids =
			if (selectedToRemove) recentlyButtonCell.selectedItemUuids + uuid
			else recentlyButtonCell.selectedItemUuids - uuid
		// Dragging keeps the current drag position, while any other selection resets it to -1.
		val newDragSelectionPosition = when {
			isSelectingThroughDragging -> recentlyButtonCell.dragSelectingPosition
			else -> -1
		}

		val recentlySectionItems = newState.cellsHolder.recently?.items?.map { item ->
			if (item is BringViewItemCell && item.bringItem.uuid == uuid) {
				// The old Selectable is dropped before the new one is added, so a cell carries at
				// most one selection flag, read from the updated uuid set.
				item.copy(
					cellEmbellishments = (item.cellEmbellishments.filterNot { it is BringItemCellEmbellishment.Selectable } + BringItemCellEmbellishment.Selectable(newSelectedUuids.contains(uuid)))
				)
			} else {
				item
			}
		}

		newState = newState.copy(
			cellsHolder = newState.cellsHolder.copy(
				recently = recentlySection?.copy(
					items = recentlySectionItems ?: recentlySection.items,
					inBetweenCell = recentlyButtonCell.copy(
						selectedItemUuids = newSelectedUuids,
						dragSelectingPosition = newDragSelectionPosition,
						dragSelecting = isSelectingThroughDragging
					)
				)
			)
		)
		return newState
	}
}
