/*
 * Base recycler cell for a section state, where identity comes from the state's key and content
 * equality needs both the state's own equality and a matching name.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

abstract class BringBaseViewSectionCell<T : BringBaseViewSectionState>(
        private val sectionState: T) : BringRecyclerViewCell<T> {

    override val cellItem: T
        get() = sectionState

    override fun areItemsTheSame(other: BringRecyclerViewCell<T>): Boolean {
        return sectionState.key == other.cellItem.key
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<T>): Boolean {
        val otherSectionState = other.cellItem

        // Both checks must pass, so a differing name marks the content as changed even when the
        // states' equals returns true.
        return (sectionState == otherSectionState
                && sectionState.name == otherSectionState.name)
    }

    override fun toString(): String {
        return sectionState.key
    }
}
