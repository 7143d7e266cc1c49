/*
 * Search list cell that holds an item's specification cells. It is matched by item id for identity
 * and by specification for content.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.itemdetails.ui.specifications.SpecificationRecyclerViewCell

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

import java.util.ArrayList

data class SearchSpecificationsCell(val bringItem: BringItem, val specifications: List<SpecificationRecyclerViewCell>, val type: BringSearchViewType) : BringRecyclerViewCell {

    /**
     * The view type comes from the enum ordinal, so reordering BringSearchViewType changes it.
     */
    override val viewType = type.ordinal

    /**
     * Every change yields the same payload, with render set to true.
     */
    override fun getChangePayload(other: BringRecyclerViewCell) = bundleOf("render" to true)

    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is SearchSpecificationsCell && bringItem.itemId == other.bringItem.itemId

    /**
     * Only the specification string is compared; the specifications list and type are not.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = other is SearchSpecificationsCell && bringItem.specification == other.bringItem.specification
}
