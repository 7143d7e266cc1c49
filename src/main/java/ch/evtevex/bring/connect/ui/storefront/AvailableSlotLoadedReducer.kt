/*
 * Builds the storefront's delivery-slot cell from the loaded delivery days and swaps it into the
 * previous view state. reduce first looks for a slot whose status is "selected" and, failing that,
 * one that is "available", using getFittingDeliverySlot for both searches; getFormattedDayName
 * then labels the chosen day relative to now. When neither search finds a slot, the cell prompts
 * the user to choose a delivery time instead. Either way the cell navigates to the delivery-slot
 * screen and is tracked as a user or guest click.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.ui.StringPreferredText

import java.util.Locale

import org.joda.time.DateTime

internal class AvailableSlotLoadedReducer(
    private val deliveryZipCode: String,
    private val deliveryDays: List<BringConnectDeliveryDay>,
    private val isUserLoggedIn: Boolean
) : BringConnectStorefrontReducer {

    override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {

        val (selectedDeliveryDay, selectedDeliveryHours) = getFittingDeliverySlot("selected")
        // The available slot is used only when no slot has the selected status.
        val (deliveryDay, deliverySlot) = if (selectedDeliveryHours == null) {
            getFittingDeliverySlot("available")
        } else {
            selectedDeliveryDay to selectedDeliveryHours
        }

        val deliverySlotCell = if (deliveryDay != null && deliverySlot != null) {
            val dayName = getFormattedDayName(deliveryDay, DateTime.now(), deliverySlot.startTime)
            val isSelected = deliverySlot.status == "selected"

            // A selected slot shows its hour range, e.g. 08:00 to 10:00 gives "08-10"; an
            // available slot shows only its start hour as locale text, e.g. "8".
            val deliveryHours = if (isSelected) {
                "${deliverySlot.startTime.toString("HH")}-${deliverySlot.endTime.toString("HH")}"
            } else {
                deliverySlot.startTime.hourOfDay().getAsText(Locale.getDefault())
            }
            StoreAvailableSlotCell(
                zipCode = deliveryZipCode,
                deliverySlotDate = dayName,
                deliverySlotHour = deliveryHours,
                selected = isSelected,
                navDirections = ConnectNavigationWithTracking(
                    navDirections = BringConnectStorefrontFragmentDirections.actionBringConnectStorefrontFragmentToBringConnectDeliverySlotFragment(
                        true
                    ),
                    trackingAction = "Supermarket",
                    trackingLabel = "DeliverySlotClick",
                    trackingValue = if (isUserLoggedIn) "user" else "guest"
                )
            )
        } else {
            StoreAvailableSlotCell(
                zipCode = deliveryZipCode,
                deliverySlotDate = AndroidResourcePreferredText(R.string.CONNECT_SUPERMARKET_CHOOSER_YOUR_DELIVERY_TIME),
                navDirections = ConnectNavigationWithTracking(
                    navDirections = BringConnectStorefrontFragmentDirections.actionBringConnectStorefrontFragmentToBringConnectDeliverySlotFragment(
                        true
                    ),
                    trackingAction = "Supermarket",
                    trackingLabel = "DeliverySlotClick",
                    trackingValue = if (isUserLoggedIn) "user" else "guest"
                )
            )
        }

        // Only DeliverySlot holders are replaced; all other cells keep their order and content.
        return previousState.copy(
            cells = previousState.cells.mapNotNull {
                when (it) {
                    is StorefrontCellHolder.DeliverySlot -> it.copy(deliverySlotCell)
                    else -> it
                }
            }
        )
    }

    /**
     * Scans in list order: first the day holding any slot with the status, then that day's first
     * hour holding one, then that hour's first matching slot. With no match both values are null;
     * once a day is found, a slot is always found too.
     */
    private fun getFittingDeliverySlot(slotStatus: String): Pair<BringConnectDeliveryDay?, BringConnectDeliveryDay.DeliveryHour.Slot?> {
        val deliveryDay = deliveryDays.firstOrNull { day ->
            day.deliveryHours.any { hour -> hour.slots.any { slot -> slot.status == slotStatus } }
        }

        val deliveryHour = deliveryDay?.deliveryHours?.firstOrNull { hour ->
            hour.slots.any { slot -> slot.status == slotStatus }
        }

        val deliverySlot = deliveryHour?.slots?.firstOrNull { slot -> slot.status == slotStatus }

        return deliveryDay to deliverySlot
    }

    private fun getFormattedDayName(
        deliveryDay: BringConnectDeliveryDay,
        now: DateTime,
        deliverySlotDate: DateTime
    ): SafeText {
        // Checks run in order against now, e.g. with now Monday 10:00, a day dated Monday 00:00 is
        // before now, giving today, and Tuesday 00:00 is before Tuesday 10:00, giving tomorrow. Up
        // to six days ahead gives the weekday name and later days the date as day.month, e.g.
        // "3.7"; both come from the slot start time.
        return when {
            deliveryDay.date.isBefore(now) -> AndroidResourcePreferredText(R.string.DATE_TODAY)
            deliveryDay.date.isBefore(now.plusDays(1)) -> AndroidResourcePreferredText(R.string.DATE_TOMORROW)
            deliveryDay.date.isBefore(now.plusDays(6).plusMillis(1)) -> StringPreferredText(deliverySlotDate.dayOfWeek().asText)
            else -> StringPreferredText(deliverySlotDate.toString("d.M"))
        }
    }
}
