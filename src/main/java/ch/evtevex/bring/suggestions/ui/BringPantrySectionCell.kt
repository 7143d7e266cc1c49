/*
 * A header row in the pantry list whose identity is its title alone, for both equality and the
 * diff check.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringPantrySectionCell(val title: String) : BringRecyclerViewCell {

    override val viewType: Int = 1

    override fun toString() = title

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
            other is BringPantrySectionCell && title == other.title

    /**
     * A section holds nothing but its title, which areItemsTheSame already compares, so contents
     * never count as changed.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BringPantrySectionCell &&
                title == other.title
    }

    override fun hashCode() = title.hashCode()

}
