/*
 * Sealed item-list events for taps, selection, drag start, opening or closing a section, and the
 * recently-edit mode that removes items.
 */
package ch.evtevex.bring.homeview.home.event

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.mapper.BringItemContext

sealed class ItemEvent {
    data class Clicked(
        val bringItem: BringItem,
        val itemContext: BringItemContext,
    ) : ItemEvent()

    data class Deselected(val bringItem: BringItem) : ItemEvent()

    /**
     * The position is a plain Int index with no range check here.
     */
    data class DragStart(val position: Int) : ItemEvent()

    data class SectionClicked(
        val sectionId: String,
        val isOpen: Boolean,
    ) : ItemEvent()

    data class Selected(val bringItem: BringItem) : ItemEvent()

    data object EnableRecentlyEditMode : ItemEvent()

    data object CancelRecentlyEditMode : ItemEvent()

    /**
     * Selected UUIDs are a Set, so duplicates collapse; the event also carries the recently
     * section's total item count.
     */
    data class RemoveRecentlyItems(
        val selectedItemUuids: Set<String>,
        val totalItemsInRecently: Int,
    ) : ItemEvent()

    /**
     * Needs no payload, unlike RemoveRecentlyItems, since every recently item is affected.
     */
    data object RemoveAllRecentlyItems : ItemEvent()
}
