/*
 * Holds the payment method chosen at checkout; the method may be null.
 */
package ch.evtevex.bring.connect.model

data class ConnectCheckoutPaymentInformation(val method: PaymentMethod?) {
    enum class PaymentMethod {
        INVOICE,
        CASH,
        EC,
        DIRECTDEBIT,
        PAYPAL
    }
}
