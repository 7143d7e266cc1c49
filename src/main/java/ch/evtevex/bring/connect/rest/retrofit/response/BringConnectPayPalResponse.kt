/*
 * Carries the non-null redirect URL returned for a PayPal payment.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectPayPalResponse(
    val redirectUrl: String
)
