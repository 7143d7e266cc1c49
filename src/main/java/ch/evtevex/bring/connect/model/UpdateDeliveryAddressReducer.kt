package ch.evtevex.bring.connect.model

/**
 * Modifies the model by adding the selected delivery address
 */
internal class UpdateDeliveryAddressReducer(private val address: BringConnectAddress) : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        // Replaces the address and keeps all other model fields.
        return previous.copy(guestDeliveryAddress = address)
    }
}
