/*
 * Reducer that applies a tapped hour to the delivery options state.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

internal class DeliveryHourSelectedReducer(private val selectedHour: String, private val currency: String) :
	BringConnectDeliveryOptionsReducer {

	/**
	 * Returns the same state when the hour is already selected. Otherwise it keeps the selected
	 * day and passes null for the slot, which clears the previous slot choice.
	 */
	override fun reduce(previousState: BringConnectDeliveryOptionsViewState): BringConnectDeliveryOptionsViewState =
		if (this.selectedHour == previousState.selectedHour) {
			//hour already selected
			previousState
		} else {
			//get viewState from days for selected day
			createDeliveryViewState(
					previousState.selectedDeliveryDay,
					this.selectedHour,
					null,
					currency,
					previousState.zipCode,
					previousState.deliveryDays
			)
		}
}
