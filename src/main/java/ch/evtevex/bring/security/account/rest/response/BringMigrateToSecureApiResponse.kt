/*
 * Moshi model of the migrate response, mapping snake-case token keys to camel-case properties that
 * must both be present.
 */
package ch.evtevex.bring.security.account.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringMigrateToSecureApiResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String
)
