/*
 * List cell wrapping one Hour. It counts as changed when its price, selected flag or enabled flag
 * differs.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal class DeliveryHourCell(
    val hour: Hour
) : BringRecyclerViewCell {

    override val viewType = 16

    /**
     * Identity uses the hour text, not the id field, so two hours with equal text are one item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is DeliveryHourCell && hour.hour == other.hour.hour

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is DeliveryHourCell && hour.price == other.hour.price && hour.selected == other.hour.selected && hour.enabled == other.hour.enabled
}
