/*
 * Pairs an add/remove event with its mode, keeping the wrapped event private and exposing only its
 * product and amount.
 */
package ch.evtevex.bring.connect.ui

import ch.evtevex.bring.connect.model.ConnectProduct

data class AddRemoveProductEventWithMode(
        private val addRemoveConnectProductEvent: AddRemoveConnectProductEvent,
        val mode: AddRemoveProductMode
) {
    val connectProduct: ConnectProduct = addRemoveConnectProductEvent.connectProduct
    val amount: Int = addRemoveConnectProductEvent.amount
}
