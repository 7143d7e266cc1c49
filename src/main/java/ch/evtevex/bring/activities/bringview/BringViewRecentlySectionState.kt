/*
 * Holds the recently section state plus editing and drag-selection flags. By default the drag
 * position is -1 and no items are selected.
 */
package ch.evtevex.bring.activities.bringview

data class BringViewRecentlySectionState(
    val sectionState: BringViewSectionState,
    val betterRecentlyEnabled: Boolean = false,
    val editing: Boolean = false,
    val dragSelecting: Boolean = false,
    val dragSelectingPosition: Int = -1,
    val selectedItemUuids: Set<String> = emptySet()
)
