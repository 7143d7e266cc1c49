/*
 * Holds a sign-up's identifiers and token pair, where email may be null and the tokens are
 * reachable only through the interface accessors.
 */
package ch.evtevex.bring.lib.model

data class BringSignUpResult(val email: String?, val publicUuid: String, val uuid: String, private val accessToken: String, private val refreshToken: String) : BringAccessRefreshToken {
    override fun accessToken(): String {
        return accessToken
    }

    override fun refreshToken(): String {
        return refreshToken
    }
}
