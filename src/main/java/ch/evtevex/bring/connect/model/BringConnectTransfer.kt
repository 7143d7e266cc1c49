/*
 * Holds a transfer's identifier and URL; transferProducts defaults to an empty list.
 */
package ch.evtevex.bring.connect.model

data class BringConnectTransfer(
    val transferIdentification: String,
    val transferUrl: String,
    val transferProducts: List<ConnectBasketCheckoutProduct> = emptyList(),
)
