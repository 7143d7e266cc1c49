/*
 * A lead cell placed inside a section, with the fixed view type 8. Two such cells are the same
 * item when their section keys match. They are unchanged when their open flags match, so changes
 * to other state fields do not count as content changes.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringViewSectionLeadInsideCell(
    val sectionState: BringViewSectionState
) : BringRecyclerViewCell {

    override val viewType: Int = 8

    override fun toString(): String {
        return "SectionLeadInside_${sectionState.key}"
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BringViewSectionLeadInsideCell
        && sectionState.key == other.sectionState.key

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is BringViewSectionLeadInsideCell
        && sectionState.isOpen == other.sectionState.isOpen

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringViewSectionLeadInsideCell) return false
        // Full equality compares the whole state, unlike the diff checks above, which look only at
        // the key and the open flag.
        return sectionState == other.sectionState
    }

    override fun hashCode(): Int {
        return sectionState.hashCode()
    }
}
