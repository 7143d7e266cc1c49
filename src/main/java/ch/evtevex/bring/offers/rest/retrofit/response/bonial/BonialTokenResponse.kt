/*
 * Holds a token reply's five required fields; BonialTokenResponseJsonAdapter maps each one to the
 * JSON key of the same name.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonialTokenResponse(
    val access_token: String,
    val token_type: String,
    val expires_in: Int,
    val scope: String,
    val jti: String,
) : BringR8Keeper
