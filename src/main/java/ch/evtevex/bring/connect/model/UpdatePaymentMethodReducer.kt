package ch.evtevex.bring.connect.model

/**
 * Modifies the model by updating the payment method and its options
 *
 * @param paymentMethod the new payment method
 * @param paymentOptions the new options of that payment method
 */
internal class UpdatePaymentMethodReducer(
    private val paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod,
    private val paymentOptions: Map<String, String>
) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        // Method and options are set together, so options never pair with an older method. The
        // options map is replaced, not merged.
        return previous.copy(paymentMethod = paymentMethod, paymentOptions = paymentOptions)
    }
}
