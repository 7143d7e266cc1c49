/*
 * Wraps one search-result item in a recycler cell of view type 4, identifying it by the item's key
 * and judging content only by the column index it sits in.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class BringAssignIconSearchItemCell(
        private val searchBringItem: BringAssignItemViewItem,
        private val columnIndex: Int) : BringRecyclerViewCell<BringAssignItemViewItem> {

    override val viewType: Int
        get() = 4

    override fun getCellItem(): BringAssignItemViewItem = searchBringItem

    override fun areItemsTheSame(other: BringRecyclerViewCell<BringAssignItemViewItem>): Boolean {
        return searchBringItem.key == other.getCellItem().key
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<BringAssignItemViewItem>): Boolean {
        // Only the column index is compared, so two cells with the same key but otherwise
        // different item data still count as unchanged.
        return columnIndex == (other as BringAssignIconSearchItemCell).columnIndex
    }

    override fun toString(): String {
        return searchBringItem.key
    }
}
