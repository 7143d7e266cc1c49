/*
 * Translates the string names in a payment methods response into PaymentMethod enum constants by
 * exact, case-sensitive comparison with each constant's name.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectPaymentMethods
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectPaymentMethodsResponse
import io.reactivex.functions.Function

internal object PaymentMethodsMapper : Function<BringConnectPaymentMethodsResponse, BringConnectPaymentMethods> {
	/**
	 * The default becomes null when no constant's name equals it, and mapNotNull drops unknown
	 * names from payments, so payments ["A", "X"] where only A is a constant gives [A].
	 */
	override fun apply(it: BringConnectPaymentMethodsResponse): BringConnectPaymentMethods = BringConnectPaymentMethods(
		ConnectCheckoutPaymentInformation.PaymentMethod.values().find { method -> method.name == it.default },
		it.payments.mapNotNull { paymentWebName ->
			ConnectCheckoutPaymentInformation.PaymentMethod.values().find { method -> method.name == paymentWebName }
		}
	)
}
