/*
 * Groups an order's products, optional shipping address and details, payment and costs.
 */
package ch.evtevex.bring.connect.model

data class BringConnectOrderDetail(
    private val orderIdentification: String,
    val orderProducts: List<ConnectBasketCheckoutProduct>,
    val shippingAddress: BringConnectAddress?,
    val shippingInformation: ConnectCheckoutShippingInformation?,
    val paymentInformation: ConnectCheckoutPaymentInformation,
    val costInformation: BringConnectBasketCheckoutCostInformation
)
