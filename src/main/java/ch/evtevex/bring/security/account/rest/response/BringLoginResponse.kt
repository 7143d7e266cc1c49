/*
 * Moshi model of the login response; its snake-case properties match the JSON keys, and
 * tokensValid requires both tokens non-blank.
 */
package ch.evtevex.bring.security.account.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringLoginResponse(
    val uuid: String,
    val publicUuid: String,

    val access_token: String,
    val refresh_token: String,

    val name: String? = "",
    val email: String = "",

    val bringListUUID: String? = "",

    val photoPath: String? = ""
) {
    fun tokensValid(): Boolean {
        // both tokens must be present and non-blank
        return access_token.isNotBlank() && refresh_token.isNotBlank()
    }
}
