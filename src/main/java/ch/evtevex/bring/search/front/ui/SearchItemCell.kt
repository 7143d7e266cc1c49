/*
 * Describes one item cell in the search grid with the data needed to show it. It also defines how
 * the list diff treats it. Rows match by item, and content counts as changed only when the grid
 * index moves. The change payload records whether that index moved.
 */
package ch.evtevex.bring.search.front.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.BringSearchResultOrigin
import ch.evtevex.bring.homeview.common.mapper.BringItemCellEmbellishment
import ch.evtevex.bring.homeview.common.mapper.BringItemEmbellishment

data class SearchItemCell(
    val item: BringItem,
    val specification: String,
    val userIconItemId: String,
    val isSelected: Boolean,
    val itemEmbellishments: List<BringItemEmbellishment>,
    val cellEmbellishments: List<BringItemCellEmbellishment>,
    val searchResultOrigin: BringSearchResultOrigin,
    val willCreateNewUserItem: Boolean,
    /**
     * Index of the cell in the grid, used for the content comparison and payload calculations.
     */
    val gridIndex: Int,
    val searchString: String,
    override val viewType: Int
) : BringRecyclerViewCell {


    /**
     * Read once from item.name when the cell is built.
     */
    val itemName: String = item.name

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        if (other is SearchItemCell) {
            // Compares whole items with ==, not just itemId as the attributes cell does.
            return item == other.item
        }
        return false
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        if (other is SearchItemCell) {
            // Only gridIndex is compared, so changes in selection, specification, embellishments
            // or searchString alone leave contents the same; index 3 against 4 gives false.
            return gridIndex == other.gridIndex
        }
        return false
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        if (other is SearchItemCell) {
            // true if the grid index changed
            val needCells = gridIndex != other.gridIndex
            // Stores under GRID_INDEX whether the index moved: 3 against 4 gives true, 3 against 3
            // gives false.
            return bundleOf(GRID_INDEX to needCells)
        }
        // Any other cell type gets the empty bundle, which has no GRID_INDEX key.
        return Bundle.EMPTY
    }

    override fun toString(): String {
        // Joins the item's uuid and itemId with a dash.
        return "${item.uuid}-${item.itemId}"
    }

    companion object {
        const val GRID_INDEX = "gridIndex"
    }
}
