/*
 * Represents a search-result item cell with one fixed view type. Its diffing follows the same
 * helpers and grid-index rule as the legacy cell, but the content check returns false for other
 * cell types instead of casting.
 */
package ch.evtevex.bring.homeview.common

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

open class BringViewSearchItemCell(
    val itemState: BringViewItemState,
    val searchQuery: String,
    val gridIndex: Int,
) : BringRecyclerViewCell {

    final override fun toString(): String {
        return itemState.let { it.item.uuid + "-" + it.itemId }
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewSearchItemCell && itemViewStateAreItemsTheSame(itemState, other.itemState)
    }

    final override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewSearchItemCell &&
            itemViewStateContentTheSame(itemState, other.itemState) &&
            other.gridIndex == gridIndex
    }

    final override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        // Any cell type other than a search cell throws ClassCastException here.
        val other = other as BringViewSearchItemCell
        return itemViewStateChangePayload(itemState, other.itemState).apply {
            putAll(bundleOf("gridIndex" to (gridIndex != other.gridIndex)))
        }
    }

    /**
     * Fixed at 4 and final, so every subclass shares one view type.
     */
    final override val viewType = 4
}
