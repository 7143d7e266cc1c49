/*
 * Wraps any section renderable as a recycler cell whose view type is chosen by the caller.
 * Equality and hashing combine the state with the view type. Content comparison also needs the
 * base check, the same state and the same name.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionCell
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal class BringViewSectionCell<T : BringSectionViewHolderRenderable>(
    val sectionState: T,
    override val viewType: Int
) : BringBaseSectionCell<T>(sectionState) {

    /**
     * Returns the bare section key, so logs show which section the cell holds.
     */
    override fun toString(): String {
        return sectionState.key
    }

    /**
     * All four checks must pass, so the cell counts as changed if the base check fails or the
     * state or name differs.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return super.contentsTheSame(other)
            && other is BringViewSectionCell<*>
            && sectionState == other.sectionState
            && sectionState.name == other.sectionState.name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringViewSectionCell<*>) return false
        return sectionState == other.sectionState && viewType == other.viewType
    }

    override fun hashCode(): Int {
        // Example: a state hash of 2 and view type 5 give 31 * 2 + 5 = 67.
        return 31 * sectionState.hashCode() + viewType
    }
}
