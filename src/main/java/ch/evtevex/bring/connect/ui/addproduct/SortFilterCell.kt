/*
 * Describes the sort and filter header row: chosen sort order, filter button visibility and
 * selected filter count.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class SortFilterCell(
    val sortOrderSelected: Boolean,
    val hideFilterButton: Boolean,
    val numberOfSelectedFilter: Int
) : BringRecyclerViewCell {
    override val viewType: Int = 5

    /**
     * hideFilterButton is compared too, so a change to it alone counts as changed content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) =
        other is SortFilterCell &&
            other.numberOfSelectedFilter == numberOfSelectedFilter &&
            other.sortOrderSelected == sortOrderSelected &&
            other.hideFilterButton == hideFilterButton

    /**
     * Any two cells count as the same item, so only contentsTheSame decides whether this row is
     * redrawn.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true
}
