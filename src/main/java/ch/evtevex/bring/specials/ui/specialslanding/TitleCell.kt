/*
 * Wraps a title and an optional attribution as a landing-list cell that reports view type 1.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TitleCell(val title: String, val attribution: String?) : BringRecyclerViewCell {
    override val viewType: Int
        get() = 1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TitleCell
    }

    /**
     * Both fields must match; two null attributions compare equal, while a null and a text do not.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TitleCell && title == other.title && attribution == other.attribution
    }
}
