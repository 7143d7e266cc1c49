/*
 * List cell wrapping one Day. The diff treats cells with the same date as one item and redraws
 * that item only when its selected or enabled flag differs.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal class DeliveryDayCell(
    val day: Day
) : BringRecyclerViewCell {

    override val viewType = 15

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is DeliveryDayCell && other.day.date == day.date

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is DeliveryDayCell && day.selected == other.day.selected && day.enabled == other.day.enabled
}
