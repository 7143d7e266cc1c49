/*
 * List cell wrapping one Time slot, keyed by its fromToTime text. It is redrawn when its price,
 * enabled flag or selected flag differs.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal class DeliverySlotCell(val time: Time) : BringRecyclerViewCell {

    override val viewType = 17

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is DeliverySlotCell && time.fromToTime == other.time.fromToTime

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is DeliverySlotCell && time.price == other.time.price && time.enabled == other.time.enabled && time.selected == other.time.selected
}
