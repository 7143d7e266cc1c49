/*
 * Result of creating a user: identifiers, token pair, and an email that defaults to empty.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringUserCreatedResponse(
        val uuid: String,
        val publicUuid: String,
        val access_token: String, // NOSONAR
        val refresh_token: String, // NOSONAR
        val email: String = "") {
    /**
     * Same check as the login response: false if either token is blank.
     */
    fun tokensValid(): Boolean {
        return !access_token.isBlank() && !refresh_token.isBlank()
    }
}
