/*
 * Rebuilds the whole delivery options list from the loaded days and the current day, hour and slot
 * choices. The cells always come in this order: zip area, day header and day row, then hour
 * header. After that comes either a no-delivery text or the hour row. The slot header and slot row
 * follow only when the chosen hour exists, and the Next button follows only when a slot is chosen.
 * Each choice narrows the next step, so changing a selection simply rebuilds the state.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.base.activities.base.BringMviReducer
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.util.createPriceWithNormalSizeCurrency
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

interface BringConnectDeliveryOptionsReducer : BringMviReducer<BringConnectDeliveryOptionsViewState>

/**
 * Formats dates as day number and month name, e.g. "05. March".
 */
private val dayDateFormat = DateTimeFormat.forPattern("dd. MMMM")
/**
 * Two-digit hour of day, so 9:00 prints as "09".
 */
private val hourFormat = DateTimeFormat.forPattern("HH")
internal fun createDeliveryViewState(
	selectedDeliveryDay: DateTime,
	selectedHour: String?,
	selectedSlot: String?,
	currency: String,
	zipCode: String,
	deliveryDays: List<BringConnectDeliveryDay>
): BringConnectDeliveryOptionsViewState {
	val cells = mutableListOf<BringRecyclerViewCell>()

	cells.add(DeliveryAreaCell(zipCode))

	cells.add(TextResourceCell(14, R.string.CONNECT_DELIVERY_TIME_SECTION_DAY))
	/**
	 * Days match by calendar date only, ignoring time of day; no match gives null and the
	 * unavailable text.
	 */
	val selectedDeliveryDate = deliveryDays.find { it.date.toLocalDate().compareTo(selectedDeliveryDay.toLocalDate()) == 0 }
	cells.add(getDeliverDayRow(deliveryDays, selectedDeliveryDate))

	cells.add(TextResourceCell(14, R.string.CONNECT_DELIVERY_TIME_SECTION_HOUR))

	if (selectedDeliveryDate == null || selectedDeliveryDate.deliveryHours.isEmpty()) {
		cells.add(TextResourceCell(20, R.string.CONNECT_DELIVERY_TIME_DAY_UNAVAILABLE))
	} else {
		// The hour is matched by its hour string; if none matches, the slot section is left out.
		val selectedDeliveryHour = selectedDeliveryDate.deliveryHours.find { it.hour == selectedHour }
		cells.add(getDeliveryHourRow(selectedDeliveryDate, selectedDeliveryHour, currency))
		selectedDeliveryHour?.run {
			cells.add(TextResourceCell(14, R.string.CONNECT_DELIVERY_TIME_SECTION_SLOT))
			cells.add(getDeliverySlotRow(this, selectedSlot, currency))
			// Only non-null is checked, so the button shows even when the slot id matches none of
			// the listed slots.
			if (selectedSlot != null) {
				cells.add(TextResourceCell(21, R.string.CONNECT_NEXT))
			}
		}
	}

	/**
	 * The currency is used only for formatting and is not kept in the state.
	 */
	return BringConnectDeliveryOptionsViewState(
		cells = cells,
		selectedDeliveryDay = selectedDeliveryDay,
		selectedHour = selectedHour,
		selectedSlot = selectedSlot,
		zipCode = zipCode,
		deliveryDays = deliveryDays
	)
}

fun getDeliverySlotRow(
	selectedDeliveryHour: BringConnectDeliveryDay.DeliveryHour,
	selectedSlot: String?,
	currency: String
): DeliveryRowCell {
	val slots = selectedDeliveryHour.slots.map {
		// A slot from 14:00 to 15:00 becomes "14-15".
		val time = "${it.startTime.formatHour()}-${it.endTime.formatHour()}"
		val slotPrice = createPriceWithNormalSizeCurrency(currency, it.price)
		DeliverySlotCell(
			Time(
				it.slotId,
				time,
				slotPrice,
				it.isEnabled,
				it.slotId == selectedSlot && selectedSlot != null
			)
		)
	}

	return DeliveryRowCell(slots, 23)
}

private fun getDeliveryHourRow(
	selectedDeliveryDate: BringConnectDeliveryDay,
	selectedDeliveryHour: BringConnectDeliveryDay.DeliveryHour?,
	currency: String
): DeliveryRowCell {
	// The grid always holds 18 hours, 6 through 23, whatever the day offers.
	val firstVisibleDeliveryTime = 6
	val lastVisibleDeliveryTime = 23

	val deliveryHours: List<DeliveryHourCell> = (firstVisibleDeliveryTime..lastVisibleDeliveryTime)
		.map { hour ->
			val indexOfHour = selectedDeliveryDate.deliveryHours.map { it.startTime.hourOfDay().get() }.indexOf(hour)
			if (indexOfHour >= 0) {
				selectedDeliveryDate.deliveryHours[indexOfHour].let {
					DeliveryHourCell(
						Hour(
							it.hour,
							it.startTime.formatHour(),
							createPriceWithNormalSizeCurrency(currency, it.startPrice),
							it.slots.any { slot -> slot.isEnabled },
							it == selectedDeliveryHour
						)
					)
				}
			} else {
				// Hours without delivery get a disabled placeholder labelled only by their number.
				DeliveryHourCell(Hour(hour.toString(), "", "", false, false))
			}
		}
	val columns = 3
	val size = deliveryHours.size
	// hours are laid out column by column over three columns
	val reorderedHours = (0 until size).map { i -> deliveryHours[i / columns + (i % columns) * (size / columns)] }

	return DeliveryRowCell(reorderedHours, 18)
}

private fun getDeliverDayRow(
	deliveryDays: List<BringConnectDeliveryDay>,
	selectedDeliveryDate: BringConnectDeliveryDay?
): DeliveryRowCell {
	// Days keep the order they are given in; a day is enabled only when it has hours.
	val deliveryDayCells = deliveryDays.map {
		DeliveryDayCell(
			Day(
				it.date,
				it.date.dayOfWeek().getAsText(Locale.getDefault()),
				it.date.toString(dayDateFormat),
				it.deliveryHours.isNotEmpty(),
				selectedDeliveryDate == it
			)
		)
	}

	// The static type 22 cell always closes the day row, after the last day.
	return DeliveryRowCell(deliveryDayCells + BringStaticCell(22), 22)
}

private fun DateTime.formatHour() = this.toString(hourFormat)
