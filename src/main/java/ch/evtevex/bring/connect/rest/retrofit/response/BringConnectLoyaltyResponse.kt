/*
 * Holds loyalty card data from a response, and every field may be null.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectLoyaltyResponse(
    val type: String?,
    val number: String?,
    val estimatedRevenue: Double?
)
