/*
 * Holds one immutable snapshot of the delivery options screen: the cells to show, the chosen day,
 * the optional hour and slot, the zip code and the loaded delivery days.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

import org.joda.time.DateTime

data class BringConnectDeliveryOptionsViewState(
	val cells: List<BringRecyclerViewCell>,
	val selectedDeliveryDay: DateTime,
	val selectedHour: String?,
	val selectedSlot: String?,
	val zipCode: String,
	val deliveryDays: List<BringConnectDeliveryDay>
)
