/*
 * Category subtitle row in the discounts list.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class DiscountCategoryCell(val title: String,

                                val overallPosition: Int) : BringRecyclerViewCell {

    override val viewType: Int = BringDiscountsViewType.SUBTITLE.ordinal

    /**
     * Same title means same row, even across positions.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DiscountCategoryCell && title == other.title
    }

    /**
     * Content compares only position, since title differences already make different items.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DiscountCategoryCell && overallPosition == other.overallPosition
    }
}
