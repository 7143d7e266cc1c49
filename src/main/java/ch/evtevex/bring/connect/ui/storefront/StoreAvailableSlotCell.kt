/*
 * Recycler cell for a delivery slot, whose fields all default to empty, false or null, so a cell
 * can be built with no slot data.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.ui.StringPreferredText
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreAvailableSlotCell(
    val loading: Boolean = false,
    val zipCode: String = "",
    val deliverySlotDate: SafeText = StringPreferredText(""),
    val deliverySlotHour: String = "",
    val selected: Boolean = false,
    val navDirections: ConnectNavigationWithTracking? = null
) : BringRecyclerViewCell {

    override val viewType = 124

    /**
     * Item identity covers the loading flag, date and hour, so a cell that switches loading counts
     * as a different item; navigation and selection are checked as contents instead.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is StoreAvailableSlotCell && this.loading ==
            other.loading && this.deliverySlotDate == other.deliverySlotDate && this.deliverySlotHour == other.deliverySlotHour

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is StoreAvailableSlotCell && this.navDirections == other.navDirections && this.selected == other.selected
    }

}
