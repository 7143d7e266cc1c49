/*
 * Wraps an item state as a recycler cell whose diffing relies on the shared itemViewState helpers
 * and adds the grid index as extra content. Identity comes from the item state alone. The content
 * check and the change payload also track the grid position.
 */
package ch.evtevex.bring.homeview.common

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import java.util.Objects

@Deprecated("this is a transition class for BringViewItemCell in order to introduce the concept of search item cell")
class BringViewItemCellLegacy(
    val itemState: BringViewItemState,
    override val viewType: Int,
    val gridIndex: Int,
) : BringRecyclerViewCell {

    /**
     * Hashes the item id, specification and purchase flag together. The same item with a different
     * specification or purchase state therefore gets a different stable id.
     */
    override val itemId get() = Objects.hash(itemState.itemId, itemState.item.specification, itemState.isShownInPurchase).toLong()

    override fun toString(): String {
        return itemState.let { it.item.uuid + "-" + it.itemId }
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewItemCellLegacy && itemViewStateAreItemsTheSame(itemState, other.itemState)
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // This cast requires the other cell to be of this type, otherwise it throws
        // ClassCastException. It holds when the call follows a true areItemsTheSame.
        other as BringViewItemCellLegacy
        return itemViewStateContentTheSame(itemState, other.itemState) && other.gridIndex == gridIndex
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        other as BringViewItemCellLegacy
        return itemViewStateChangePayload(itemState, other.itemState).apply {
            // Adds a flag telling the binder whether the grid position moved. For example, index 3
            // against 4 puts true.
            putAll(bundleOf("gridIndex" to (gridIndex != other.gridIndex)))
        }
    }

    /**
     * Unlike contentsTheSame, equality also compares viewType. Two cells differing only in view
     * type are unequal but can still have the same contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringViewItemCellLegacy) return false

        if (itemState != other.itemState) return false
        if (viewType != other.viewType) return false
        if (gridIndex != other.gridIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemState.hashCode()
        result = 31 * result + viewType
        result = 31 * result + gridIndex
        return result
    }
}
