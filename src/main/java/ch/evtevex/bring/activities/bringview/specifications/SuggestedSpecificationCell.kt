/*
 * Describes one suggested specification row for the adapter, using view type 2.
 */
package ch.evtevex.bring.activities.bringview.specifications

import ch.evtevex.bring.activities.bringview.BringSuggestedSpecification
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class SuggestedSpecificationCell(val suggestedSpecification: BringSuggestedSpecification) : BringRecyclerViewCell {

    override val viewType: Int = 2

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other is SuggestedSpecificationCell && suggestedSpecification == other.suggestedSpecification)
    }

    /**
     * Items match only when the whole specification is equal, so matched items are treated as
     * having unchanged content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
