/*
 * Returns a copy of the model with its delivery selection replaced by the given one.
 */
package ch.evtevex.bring.connect.model

internal class DeliverySlotSelectedReducer(private val deliverySlotSelected: BringConnectDeliverySelection) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.copy(
            deliverySelection = deliverySlotSelected
        )
    }
}
