package ch.evtevex.bring.networking.retrofit

import ch.evtevex.common.security.AuthenticationManager
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * Answers a 401 of the secure API: the request is sent once more with a renewed access token. When
 * no new token can be had, or the request already failed with a renewed one, the 401 stands.
 */
class BringTokenAuthenticator @Inject constructor(
    private val authenticationManager: AuthenticationManager,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that was already retried once gives up, so a rejected new token can't loop.
        if (response.priorResponse != null) {
            Timber.w("renewed access token was rejected as well")
            return null
        }
        val rejectedToken = response.request.header(AUTHORIZATION_HEADER)?.removePrefix(BEARER_PREFIX)

        val newAccessToken = synchronized(this) {
            // Another call may have renewed the token meanwhile; then that one is used.
            val currentToken = authenticationManager.accessToken
            if (!currentToken.isNullOrBlank() && currentToken != rejectedToken) {
                currentToken
            } else {
                authenticationManager.invalidateAndTryToGetNewAccessToken()
            }
        }

        if (newAccessToken.isNullOrBlank()) {
            Timber.w("could not renew the access token")
            return null
        }
        return response.request.newBuilder()
            .header(AUTHORIZATION_HEADER, BEARER_PREFIX + newAccessToken)
            .build()
    }

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
        private const val BEARER_PREFIX = "Bearer "
    }
}
