/*
 * A RecyclerView cell for an empty section with a fixed view type of 2, told apart from other
 * empty cells only by its isRecentlySection flag.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringViewEmptySectionCell(val isRecentlySection: Boolean) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 2

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is BringViewEmptySectionCell && this.isRecentlySection == other.isRecentlySection

    /**
     * This is always true, so two empty cells judged to be the same item are never reported as
     * having different content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun toString(): String {
        return "Empty_isRecently_$isRecentlySection"
    }
}
