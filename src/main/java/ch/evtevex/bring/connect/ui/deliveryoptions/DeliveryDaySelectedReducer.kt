/*
 * Reducer that moves the delivery options state to a newly picked day, rebuilding it from the days
 * already held in the state.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import org.joda.time.DateTime

internal class DeliveryDaySelectedReducer(private val selectedDay: DateTime, private val currency: String) :
	BringConnectDeliveryOptionsReducer {

	/**
	 * Picking the day that is already selected returns the same state. Otherwise hour and slot are
	 * passed as null, so any earlier hour or slot choice is dropped.
	 */
	override fun reduce(previousState: BringConnectDeliveryOptionsViewState): BringConnectDeliveryOptionsViewState =
		if (previousState.selectedDeliveryDay == selectedDay) {
			//day already selected
			previousState
		} else {
			//get viewState from days for selected day
			createDeliveryViewState(
					selectedDay,
					null,
					null,
					currency,
					previousState.zipCode,
					previousState.deliveryDays
			)
		}
}
