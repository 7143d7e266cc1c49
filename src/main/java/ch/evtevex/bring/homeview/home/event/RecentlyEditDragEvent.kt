/*
 * Pairs a recently-section item being dragged with whether it is marked for removal.
 */
package ch.evtevex.bring.homeview.home.event

import ch.evtevex.bring.core.listcontent.model.BringItem

data class RecentlyEditDragEvent(
    val bringItem: BringItem,
    val selectedToRemove: Boolean,
)
