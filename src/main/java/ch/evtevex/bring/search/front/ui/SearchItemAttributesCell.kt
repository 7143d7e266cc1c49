/*
 * Describes a recycler view row that holds the attribute cells of one item, and tells the diffing
 * code when two rows show the same item and when their content changed.
 */
package ch.evtevex.bring.search.front.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.itemdetails.ui.attributes.ItemAttributeRecyclerViewCell

data class SearchItemAttributesCell(val bringItem: BringItem,
                                             val cells: List<ItemAttributeRecyclerViewCell>) : BringRecyclerViewCell {

    override val viewType: Int = BringSearchViewType.ITEM_ATTRIBUTES.ordinal


    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Identity is the itemId alone, so a newly built cell for the same item counts as the same
        // row.
        return other is SearchItemAttributesCell && bringItem.itemId == other.bringItem.itemId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Only the item's attributes are compared, so a change in cells alone counts as unchanged
        // content.
        return other is SearchItemAttributesCell && other.bringItem.attributes == bringItem.attributes
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        // The payload is the same "render" flag whatever other is, so every content change asks
        // the row to render again.
        return bundleOf("render" to true)
    }
}
