/*
 * Carries the title and sub-header for one list row and tells the list how to diff it:
 * areItemsTheSame counts any two title cells as the same item whatever their text, so a text
 * change is seen as an update of that row, while contentsTheSame and equals compare both texts.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringDiscountsMappingTitleCell(
    val title: String?,
    val subHeader: String
) : BringRecyclerViewCell {

    // ordinal in BringDiscountProviderLandingViewType
    override val viewType: Int = 2

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringDiscountsMappingTitleCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return if (other is BringDiscountsMappingTitleCell) {
            title == other.title && subHeader == other.subHeader
        } else {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringDiscountsMappingTitleCell) return false

        if (title != other.title) return false
        if (subHeader != other.subHeader) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title hashes to 0, keeping hashCode consistent with equals, which treats two null
        // titles as equal.
        var result = title?.hashCode() ?: 0
        result = 31 * result + subHeader.hashCode()
        return result
    }

    override fun toString(): String {
        return "Title:$title SubHeader:$subHeader"
    }
}
