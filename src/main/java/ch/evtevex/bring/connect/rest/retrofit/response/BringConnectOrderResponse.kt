/*
 * Returns only an order's identifier, which is declared non-null.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectOrderResponse(
    val orderIdentification: String
)
