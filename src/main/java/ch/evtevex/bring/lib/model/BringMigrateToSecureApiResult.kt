/*
 * Holds an access and refresh token pair, kept private and exposed only through the
 * BringAccessRefreshToken accessor methods.
 */
package ch.evtevex.bring.lib.model

data class BringMigrateToSecureApiResult(private val accessToken: String, private val refreshToken: String) : BringAccessRefreshToken {
    override fun accessToken(): String {
        return accessToken
    }

    override fun refreshToken(): String {
        return refreshToken
    }
}
