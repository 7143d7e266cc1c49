/*
 * Wraps one indication text as a landing-list cell that reports view type 13.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SponsoredCell(val indicationText: String) : BringRecyclerViewCell {
    override val viewType: Int
        get() = 13

    /**
     * Any two such cells count as the same item, whatever their text; contentsTheSame compares the
     * text.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SponsoredCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SponsoredCell && indicationText == other.indicationText
    }
}
