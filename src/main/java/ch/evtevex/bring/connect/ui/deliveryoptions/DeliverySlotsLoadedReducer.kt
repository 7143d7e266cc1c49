/*
 * Builds the delivery options state from freshly loaded delivery days and ignores the previous
 * state. It finds the first day, then hour, then slot that holds a slot marked selected. It passes
 * these to createDeliveryViewState together with the given currency and zip code.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.connect.model.BringConnectDeliveryDay

import org.joda.time.DateTime

internal class DeliverySlotsLoadedReducer(
		private val currency: String,
		private val zipCode: String,
		private val deliveryDays: List<BringConnectDeliveryDay>
) : BringConnectDeliveryOptionsReducer {

	override fun reduce(previousState: BringConnectDeliveryOptionsViewState): BringConnectDeliveryOptionsViewState {
		//try to find selected day
		val selectedDay: BringConnectDeliveryDay? = deliveryDays.find { day ->
			day.deliveryHours.any { hour ->
				hour.slots.any(isSlotSelected())
			}
		}
		// The same predicate is applied again inside the chosen day, so selectedHour is non-null
		// whenever selectedDay is, and selectedSlot follows likewise.
		val selectedHour: BringConnectDeliveryDay.DeliveryHour? = selectedDay?.deliveryHours?.find { hour ->
			hour.slots.any(isSlotSelected())
		}
		// With no selected slot, hour and slot stay null, and the day falls back to the first day
		// with an enabled slot.
		val selectedSlot = selectedHour?.slots?.find(isSlotSelected())

		//get viewState from days for selected day
		return createDeliveryViewState(
				selectedDay?.date ?: getDeliveryDayWithAvailableSlots(deliveryDays),
				selectedHour?.hour,
				selectedSlot?.slotId,
				currency,
				zipCode,
				deliveryDays
		)
	}

	/**
	 * Example: day one has only disabled slots and day two has one enabled slot, so day two's date
	 * is returned. With no enabled slot anywhere, today is used instead. Either way the time is
	 * cut to start of day.
	 */
	private fun getDeliveryDayWithAvailableSlots(deliveryDays: List<BringConnectDeliveryDay>) : DateTime {
		val firstDayWithSlots = deliveryDays.find { day ->
			day.deliveryHours.any { hour ->
				hour.slots.any {
					it.isEnabled
				}
			}
		}
		return (firstDayWithSlots?.date ?: DateTime.now()).withTimeAtStartOfDay()
	}

	private fun isSlotSelected(): (BringConnectDeliveryDay.DeliveryHour.Slot) -> Boolean = { it.isSelected }

}
