/*
 * Holds a customer's id, email, names and loyalty entries; last name and zip code may be null.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectUserResponse(

    val customerId: String,
    val email: String,
    val firstname: String,
    val lastname: String?,
    val zipCode: String?,
    val loyalties: List<BringConnectLoyaltyResponse>
)
