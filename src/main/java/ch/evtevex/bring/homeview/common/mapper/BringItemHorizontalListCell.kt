/*
 * Wraps a group of item cells, shown as one row with a column count, and tells the list diff how
 * to match and compare such rows.
 */
package ch.evtevex.bring.homeview.common.mapper

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringItemHorizontalListCell(val columnCount: Int, val items: ArrayList<BringViewItemCell>) : BringRecyclerViewCell {

    override val viewType: Int = 2

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Any two such rows count as the same item, so a change inside a row shows up as a content
        // change.
        return other is BringItemHorizontalListCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        if (other !is BringItemHorizontalListCell) {
            return false
        }

        // This check is needed because zip stops at the shorter list; the sort makes order
        // irrelevant, so [a, b] equals [b, a].
        if (items.size != other.items.size) {
            return false
        }

        // Compare both lists pairwise after sorting by item id
        return items.sortedBy { it.bringItem.itemId }
            .zip(other.items.sortedBy { it.bringItem.itemId })
            .map { it.first.contentsTheSame(it.second) }.all { it }
    }

    /**
     * The payload is always the same flag, so any change rebinds the whole row.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle = bundleOf("changes" to true)
}
