/*
 * Reducer for events that need no state change; it returns the previous state unchanged.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

internal object Noop : BringConnectDeliveryOptionsReducer {

	override fun reduce(previousState: BringConnectDeliveryOptionsViewState): BringConnectDeliveryOptionsViewState = previousState

}
