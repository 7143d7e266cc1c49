/*
 * Wraps one spotlight title as a landing-list cell that reports view type 2.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SpotlightTitleCell(val title: String) : BringRecyclerViewCell {
    override val viewType: Int
        get() = 2

    /**
     * Identity ignores the title, so any two spotlight title cells match; only contentsTheSame
     * tells titles apart.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SpotlightTitleCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SpotlightTitleCell && other.title == title
    }
}
