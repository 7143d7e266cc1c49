/*
 * Groups a checkout's products, shipping, payment, voucher and loyalty data with the same cost
 * breakdown type that baskets carry; the address, shipping information and voucher may be null.
 */
package ch.evtevex.bring.connect.model

data class BringConnectCheckout(
    private val checkoutIdentification: String,

    val checkoutProducts: List<ConnectBasketCheckoutProduct>,

    val shippingAddress: BringConnectAddress?,

    val shippingInformation: ConnectCheckoutShippingInformation?,

    private val paymentInformation: ConnectCheckoutPaymentInformation,

    val voucherCode: String?,

    val costInformation: BringConnectBasketCheckoutCostInformation,

    val loyalties: List<BringConnectLoyalty>
)
