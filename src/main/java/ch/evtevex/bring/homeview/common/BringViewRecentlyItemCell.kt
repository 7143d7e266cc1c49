/*
 * Recycler-view cell for a recently used item, which adds edit-mode and removal-selection flags to
 * the item state and column. These flags count for content equality, change payloads, equals and
 * hashCode. A flip of either flag alone is therefore reported as a content change of the same
 * item.
 */
package ch.evtevex.bring.homeview.common

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.plusNoCopy

class BringViewRecentlyItemCell(
        val itemState: BringViewItemState,
        val isRecentlyInEditMode: Boolean,
        val isSelectedToRemove: Boolean,
        val columnIndex: Int,
        override val viewType: Int
) : BringRecyclerViewCell {

    override fun toString(): String {
        return itemState.item.uuid + "-" + itemState.itemId
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewRecentlyItemCell && itemViewStateAreItemsTheSame(itemState, other.itemState)
    }

    /**
     * Unlike the plain item cell, this checks the type instead of casting, so a foreign cell type
     * yields false rather than an exception.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewRecentlyItemCell
                && itemViewStateContentTheSame(itemState, other.itemState)
                && isRecentlyInEditMode == other.isRecentlyInEditMode
                && isSelectedToRemove == other.isSelectedToRemove
                && columnIndex == other.columnIndex
    }

    /**
     * This cast still throws for other cell types, so it relies on areItemsTheSame having matched
     * first.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Any? {
        (other as BringViewRecentlyItemCell)
        return itemViewStateChangePayload(itemState, other.itemState)
                .apply {
                    // Each entry is true only when that field differs between the two cells; for
                    // example, leaving edit mode sets isRecentlyInEditMode to true and leaves the
                    // others false.
                    plusNoCopy(
                            "isRecentlyInEditMode" to (isRecentlyInEditMode != other.isRecentlyInEditMode),
                            "isSelectedToRemove" to (isSelectedToRemove != other.isSelectedToRemove),
                            "columnIndex" to (columnIndex != other.columnIndex)
                    )
                }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringViewRecentlyItemCell) return false
        
        if (itemState != other.itemState) return false
        if (isRecentlyInEditMode != other.isRecentlyInEditMode) return false
        if (isSelectedToRemove != other.isSelectedToRemove) return false
        if (columnIndex != other.columnIndex) return false
        if (viewType != other.viewType) return false
        
        return true
    }

    /**
     * Booleans count as 1 or 0. For example, with item hash h, edit mode on, not selected, column
     * 2 and view type 5, the result is (((h*31+1)*31+0)*31+2)*31+5, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = itemState.hashCode()
        result = 31 * result + (if (isRecentlyInEditMode) 1 else 0)
        result = 31 * result + (if (isSelectedToRemove) 1 else 0)
        result = 31 * result + columnIndex
        result = 31 * result + viewType
        return result
    }
}
