/*
 * List cell for a delivery area, identified only by its zip code.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal class DeliveryAreaCell(val zipCode: String) : BringRecyclerViewCell {

    override val viewType: Int = 13

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        (other is DeliveryAreaCell) && this.zipCode == other.zipCode

    /**
     * Always true, so a cell with a matching zip code never counts as changed and is not redrawn.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true;
}
