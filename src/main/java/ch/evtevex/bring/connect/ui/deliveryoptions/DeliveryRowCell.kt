/*
 * Groups several cells into one row item whose view type is given by the caller.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.os.Bundle

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class DeliveryRowCell(val cells: List<BringRecyclerViewCell>, private val type: Int) : BringRecyclerViewCell {
    override val viewType: Int = type

    /**
     * Rows are the same item when their first child cells share a view type. Two empty rows also
     * match, because both sides give null.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is DeliveryRowCell &&
            this.cells.firstOrNull()?.viewType == other.cells.firstOrNull()?.viewType

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is DeliveryRowCell && this.cells == other.cells

    /**
     * Any content change yields a Bundle flagged "changes", so the adapter gets a non-null
     * partial-change payload instead of doing a plain full rebind.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Any? =
        Bundle().apply {
            putBoolean("changes", true)
        }
}
