/*
 * Pairs the available payment methods with a default, which may be null.
 */
package ch.evtevex.bring.connect.model

data class BringConnectPaymentMethods(
    val defaultPaymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod?,
    val paymentMethods: List<ConnectCheckoutPaymentInformation.PaymentMethod>
)
