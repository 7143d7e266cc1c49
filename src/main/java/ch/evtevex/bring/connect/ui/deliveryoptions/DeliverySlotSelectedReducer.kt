/*
 * Reducer that applies a tapped slot id to the delivery options state.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

internal class DeliverySlotSelectedReducer(private val selectedSlotId: String, private val currency: String) :
	BringConnectDeliveryOptionsReducer {

	/**
	 * Returns the same state when that slot is already selected. Otherwise it keeps the current
	 * day and hour and rebuilds the state with the new slot id.
	 */
	override fun reduce(previousState: BringConnectDeliveryOptionsViewState): BringConnectDeliveryOptionsViewState =
		if (this.selectedSlotId == previousState.selectedSlot) {
			//slot already selected
			previousState
		} else {
			//get viewState from days for selected day
			createDeliveryViewState(
					previousState.selectedDeliveryDay,
					previousState.selectedHour,
					this.selectedSlotId,
					currency,
					previousState.zipCode,
					previousState.deliveryDays
			)
		}
}
