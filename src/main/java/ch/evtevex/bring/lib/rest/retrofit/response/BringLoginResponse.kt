/*
 * Login result holding user identifiers, the access and refresh tokens, and optional profile
 * fields; @Keep stops shrinking from renaming or dropping them.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringLoginResponse(val uuid: String,
                              val publicUuid: String,
                              val access_token: String, // NOSONAR
                              val refresh_token: String, // NOSONAR
                              val name: String? = "",
                              val email: String = "",
                              val bringListUUID: String = "",
                              val photoPath: String? = "") {
    /**
     * False if either token is empty or only whitespace, for example an access token of "  ".
     */
    fun tokensValid(): Boolean {
        return !access_token.isBlank() && !refresh_token.isBlank()
    }

    /**
     * A blank list UUID, including the default "", means no list.
     */
    fun hasBringList(): Boolean {
        return !bringListUUID.isBlank()
    }
}
