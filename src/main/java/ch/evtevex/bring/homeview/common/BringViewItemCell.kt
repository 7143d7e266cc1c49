/*
 * Wraps one item state and its grid column as a recycler-view cell and answers the diffing
 * questions. areItemsTheSame decides identity from the item state alone. contentsTheSame and
 * getChangePayload then compare content and report which fields changed, adding the column to what
 * the item-state helpers report.
 */
package ch.evtevex.bring.homeview.common

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.plusNoCopy
import org.apache.commons.lang3.builder.HashCodeBuilder

class BringViewItemCell(
        val itemState: BringViewItemState,
        val columnIndex: Int,
        override val viewType: Int
) : BringRecyclerViewCell {

    /**
     * Hashes the item id, its specification and its purchase flag, so the same item with a
     * different specification or purchase flag gets a different id; the Int hash is widened to
     * Long.
     */
    override val itemId: Long
        get() = HashCodeBuilder()
                .append(itemState.itemId)
                .append(itemState.item.specification)
                .append(itemState.isShownInPurchase)
                .build()
                .toLong()

    override fun toString(): String {
        return itemState.item.uuid + "-" + itemState.itemId
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewItemCell && itemViewStateAreItemsTheSame(itemState, other.itemState)
    }

    /**
     * Expects other to be a BringViewItemCell, which holds when areItemsTheSame returned true; any
     * other cell type makes the cast throw.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        (other as BringViewItemCell)
        return itemViewStateContentTheSame(itemState, other.itemState)
                && columnIndex == other.columnIndex
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Any? {
        (other as BringViewItemCell)
        return itemViewStateChangePayload(itemState, other.itemState)
                .apply {
                    // apply makes the result the payload object itself, not what plusNoCopy
                    // returns; the flag is true only when the column moved.
                    plusNoCopy(
                            "columnIndex" to (columnIndex != other.columnIndex)
                    )
                }
    }

    /**
     * Compares the same three fields that hashCode mixes, so equal cells always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringViewItemCell) return false

        if (itemState != other.itemState) return false
        if (columnIndex != other.columnIndex) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemState.hashCode()
        result = 31 * result + columnIndex
        result = 31 * result + viewType
        return result
    }
}
