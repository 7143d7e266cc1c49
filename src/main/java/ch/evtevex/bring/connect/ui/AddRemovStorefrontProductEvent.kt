/*
 * Wraps an add/remove event with a list title and mode, copying its product and amount into
 * top-level properties at construction.
 */
package ch.evtevex.bring.connect.ui

import ch.evtevex.bring.connect.model.ConnectProduct

data class AddRemovStorefrontProductEvent(
        val addRemoveConnectProductEvent: AddRemoveConnectProductEvent,
        val productListTitle: String,
        val mode: AddRemoveProductMode
) {
    val connectProduct: ConnectProduct = addRemoveConnectProductEvent.connectProduct
    val amount: Int = addRemoveConnectProductEvent.amount
}
