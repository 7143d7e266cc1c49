/*
 * A diffable cell for one category filter. Its identity is the category name. Content comparison
 * checks only the hit count and the applied flag, so a change to `resId` alone does not count as a
 * content change.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class FilterCategoryCell(
    val categoryName: String,
    val numberOfHits: Int,
    val resId: Int?,
    val filterApplied: Boolean
) : BringRecyclerViewCell {

    override val viewType = 32

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is FilterCategoryCell && categoryName == other.categoryName
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is FilterCategoryCell && filterApplied == other.filterApplied && numberOfHits == other.numberOfHits
    }
}
