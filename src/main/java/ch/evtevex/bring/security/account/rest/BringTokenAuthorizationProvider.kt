package ch.evtevex.bring.security.account.rest

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.security.account.BringAuthenticationManager
import javax.inject.Inject

/**
 * Adds the access token of the signed-in user to the requests of the secure API clients. Without a
 * token (or with a blank one) no header is added; a rejected token is renewed by
 * networking/retrofit/BringTokenAuthenticator on the 401.
 */
class BringTokenAuthorizationProvider @Inject constructor(
    private val authenticationManager: BringAuthenticationManager,
) : HeaderProvider {

    override fun provideHeaders(): Map<String, String> {
        val accessToken = authenticationManager.accessToken
        return if (!accessToken.isNullOrBlank()) {
            mapOf(AUTHORIZATION_HEADER to BEARER_PREFIX + accessToken)
        } else {
            emptyMap()
        }
    }

    private companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
        const val BEARER_PREFIX = "Bearer "
    }
}
