package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class NoSearchResultCell(
    val searchQuery: String
) : BringRecyclerViewCell {
    /**
     * Compares equal to any other cell, so a new query updates this cell's contents rather than replacing it.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return this == other
    }

    override val viewType: Int
        get() = 3
}
