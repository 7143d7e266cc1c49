/*
 * Cell with view type 1 carrying the not-available items, together with title, subtitle and icon
 * values and a text.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.model.NotAvailableItem
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class NotAvailableItemsCell(
        private val notAvailableItems: List<NotAvailableItem>,
        val title: Int,
        val subtitle: Int,
        val icon: Int,
        val notAvailabelItemsText: CharSequence) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 1

    /**
     * Rows match when the item lists are equal; title, icon and text play no part.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is NotAvailableItemsCell && other.notAvailableItems == notAvailableItems
    }

    /**
     * Contents always count as unchanged, so a matching row is never reported as changed.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
