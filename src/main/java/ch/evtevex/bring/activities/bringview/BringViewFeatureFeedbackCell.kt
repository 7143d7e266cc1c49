/*
 * A RecyclerView cell with fixed view type 13 that wraps any renderable section state; the state's
 * key decides item identity, and only its isOpen flag decides whether content changed.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringViewFeatureFeedbackCell<T : BringSectionViewHolderRenderable>(val sectionState: T) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 13

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // The star projection lets cells with any type argument match, so only the section keys
        // are compared.
        return other is BringViewFeatureFeedbackCell<*> && sectionState.key == other.sectionState.key
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewFeatureFeedbackCell<*> && this.sectionState.isOpen == other.sectionState.isOpen
    }

    override fun toString(): String {
        return "BringViewFeatureFeedbackCell(sectionState=$sectionState)"
    }


}
