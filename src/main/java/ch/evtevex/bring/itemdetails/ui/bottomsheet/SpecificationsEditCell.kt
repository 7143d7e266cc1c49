/*
 * Cell model for the specification editor of one item, noting whether the item is sponsored.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

data class SpecificationsEditCell(
    val bringItem: BringItem,
    val isSponsored: Boolean
) : BringRecyclerViewCell {
    // Ordinal of the matching BringItemDetailsViewType entry
    override val viewType: Int = 4

    /**
     * Any two cells of this type count as the same item, leaving all differences to
     * contentsTheSame.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SpecificationsEditCell

    /**
     * Content matches only with equal item, specification and sponsored flag.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SpecificationsEditCell &&
            bringItem == other.bringItem &&
            bringItem.specification == other.bringItem.specification &&
            other.isSponsored == isSponsored
}
