/*
 * Holds the account-creation reply parsed by Moshi, maps the snake_case token fields, and checks
 * that both tokens are present.
 */
package ch.evtevex.bring.security.account.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringUserCreatedResponse(
    val uuid: String,
    val publicUuid: String,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    val email: String? = ""
) {

    /**
     * Whitespace-only tokens count as invalid, and the email plays no part in the check.
     */
    fun tokensValid(): Boolean = accessToken.isNotBlank() && refreshToken.isNotBlank()
}
