/*
 * Describes one home-list cell built from discount digests, a label, a count and a badge flag,
 * with its item and content comparisons and a fixed view type.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.model.BringMappingDigest

data class BringDiscountActivatorCell(val discountMappingDigestList: List<BringMappingDigest>, val label: String?, val count: Int, val showNewProviderBadge: Boolean)
  : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringDiscountActivatorCell && label == other.label
    }

    /**
     * Content ignores the digest list and label, so cells that differ only there compare as
     * unchanged.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringDiscountActivatorCell && (count == other.count && showNewProviderBadge == other.showNewProviderBadge)
    }

    // ordinal of the matching BringHomeViewType entry
    override val viewType: Int
        get() = 12

}
