/*
 * Toggles one recently used item in or out of the selection while the recently section is being
 * edited, then rebuilds that section's cells from the new selection.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.homeview.common.BringViewItemState

class SelectRecentlyItemReducer(private val itemState: BringViewItemState,
                                private val selectedToRemove: Boolean,
                                private val dragSelection: Boolean) : BringViewStateReducer {

    override fun reduce(previousState: BringViewState): BringViewState {
        // Outside edit mode, selection taps are ignored and the previous state is returned as is.
        if (!previousState.recentlySection.editing) {
            return previousState
        }
        val recentlySection = previousState.recentlySection
        val previousSelectedItemUuids = recentlySection.selectedItemUuids
        val itemUuid = itemState.item.uuid
        // An item without a usable uuid can't be tracked in the selection, so nothing changes.
        if (itemUuid.isNullOrBlank()) {
            return previousState
        }

        // When selectedToRemove is true the uuid is added to the selection; when false it is taken
        // out.
        var recentlySectionState = when (selectedToRemove) {
            true -> {
                val selectedItemUUIds = previousSelectedItemUuids + itemUuid
                recentlySection.copy(selectedItemUuids = selectedItemUUIds)
            }
            false -> {
                val selectedItemUUIds = previousSelectedItemUuids - itemUuid
                recentlySection.copy(selectedItemUuids = selectedItemUUIds)
            }
        }


        // A tap that isn't part of a drag resets drag tracking, storing -1 in
        // dragSelectedToRemove.
        if (!dragSelection) {
            recentlySectionState = recentlySectionState.copy(dragSelectionActive = false, dragSelectedToRemove = -1)
        }
        // The cells are regenerated from the updated section state so the shown selection matches
        // it, and loading is cleared.
        val recentlySectionCellHolder = getRecentlySectionCellHolder(recentlySectionState, previousState.columnCount)
        return previousState.copy(mainViewCellHolder = previousState.mainViewCellHolder.copy(recentlySection = recentlySectionCellHolder),
            recentlySection = recentlySectionState,
            loading = false)
    }
}
