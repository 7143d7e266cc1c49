/*
 * Recycler cell that shows specification details for one item.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell
import ch.evtevex.bring.core.listcontent.model.BringItem

data class SearchSpecificationDetailsCell(val bringItem: BringItem) : BringBasicBooleanCell() {

    // View type of the search item list
    override val viewType = 12

    /**
     * Any two such cells count as the same item whatever their bringItem, so only contentsTheSame,
     * which compares bringItem, detects a change.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is SearchSpecificationDetailsCell

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is SearchSpecificationDetailsCell && bringItem == other.bringItem
}
