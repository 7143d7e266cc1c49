/*
 * Lists payment method names as strings, with a nullable default.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectPaymentMethodsResponse(
    val default: String?,
    val payments: List<String>
)
