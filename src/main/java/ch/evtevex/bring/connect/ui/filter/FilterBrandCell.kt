/*
 * A diffable cell for one brand filter. Its identity is the brand name, and its content changes
 * only when the hit count or the applied flag differs.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class FilterBrandCell(
    val brandName: String,
    val numberOfHits: Int,
    val filterApplied: Boolean
) : BringRecyclerViewCell {
    override val viewType = 30

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is FilterBrandCell && brandName == other.brandName
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is FilterBrandCell && filterApplied == other.filterApplied && numberOfHits == other.numberOfHits
    }
}
