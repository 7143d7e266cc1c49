package ch.evtevex.bring.connect.rest.okhttp

import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectAuthService
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectRefreshRequest
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponseWithError

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.net.HttpURLConnection

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * OkHttp interceptor that applies and maintains the [BringConnectPartner] token. It always
 * tries to add the current or fallback partner token to a retrofit request, checks for
 * 401 or 403 with invalid token errors and tries to renew the token with the partner refresh
 * token endpoint.
 */
class BringConnectAuthorizationInterceptor(private val localApiTokenStore: BringLocalApiTokenStore,
                                           private val partnerId: String,
                                           private val gson: Gson,
                                           private val authService: RetrofitBringConnectAuthService) : Interceptor {
    companion object {
        // this corresponds to the errorcode in the response of BringConnect, corresponding to an invalid token
        private const val CONNECT_INVALID_REFRESH_TOKEN_ERROR_CODE = 203
        private const val CONNECT_TOKEN_HEADER = "X-BRING-PARTNER-CUSTOMER-ACCESS-TOKEN"

        /**
         * Returns a key to store the temporary third party access token in the local
         * store.
         */
        internal fun getTemporaryTokenKey(partnerId: String) = "temporary-$partnerId"
    }

    /**
     * Sends the stored partner token with the request; on a 401 or 403 carrying errorcode 203 it
     * refreshes the token and retries once.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalAuthRefreshToken = getToken()
        // With no token in either slot, the request goes on unchanged and without the partner
        // header.
        if (originalAuthRefreshToken.isNullOrBlank()) {
            return chain.proceed(chain.request())
        }
        // add current or fallback access token
        val request = chain.request().newBuilder().header(CONNECT_TOKEN_HEADER, originalAuthRefreshToken).build()
        // execute request
        var response = chain.proceed(request)
        // Successful responses pass through with their body unread.
        if (!response.isSuccessful) {
            // if not successful check for invalid token response code
            val failureBody = response.body
            val mediaType = failureBody?.contentType()
            // string() consumes the one-shot body, so it must be rebuilt below before the response
            // is returned. A missing body reads as an empty string.
            val originalBody = response.body?.string() ?: ""
            response = if (isRequestFailedDueToInvalidToken(response.code, originalBody)) {
                // The failed response is replaced by whatever the retry returns.
                handleInvalidOrTimoutedToken(chain, originalAuthRefreshToken)
            } else {
                val byteBody = ResponseBody.create(mediaType, originalBody)
                response.newBuilder().body(byteBody).build()
            }
        }

        return response
    }

    /**
     * Request a new access token from the refresh token endpoint. If this does not suceed,
     * execute the original request again and return that response. If the refresh token request
     * succeeds with a valid new access token, add it to the original request again
     * and proceed with the chain and return the new response
     */
    private fun handleInvalidOrTimoutedToken(chain: Interceptor.Chain, fallbackAccessToken: String): Response {
        val originalRequest = chain.request()

        // The current access token is sent as the refresh credential. blockingGet holds this
        // call's thread until the refresh finishes, and any non-success result becomes an empty
        // string.
        val newToken = authService.refreshToken(partnerId, BringConnectRefreshRequest(fallbackAccessToken)).mapNetworkResponseWithError {
            access_token
        }.map { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> return@map networkResult.data
                else -> return@map ""
            }
        }.blockingGet()

        return if (!newToken.isBlank()) {
            saveToken(newToken)
            // retry the original request with the new access token and proceed it again in the chain
            val request = originalRequest.newBuilder().header(CONNECT_TOKEN_HEADER, newToken).build()
            // Application interceptors may proceed more than once on the same chain.
            chain.proceed(request)
        } else {
            saveToken(null)
            // chain.request() is the request as it reached this interceptor, without the header
            // added in intercept, so this retry carries no partner token unless the caller set
            // one.
            chain.proceed(originalRequest)
        }
    }

    /**
     * returns true if a response is not successful and contains an invalid refresh/auth token error code
     */
    private fun isRequestFailedDueToInvalidToken(code: Int, originalBody: String): Boolean {
        val errorBody = try { gson.fromJson(originalBody, Map::class.java) } catch (e: JsonParseException) { null }
        // Other status codes never trigger a refresh, even with errorcode 203.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED /* 401 */ || code == HttpURLConnection.HTTP_FORBIDDEN /* 403 */) {
            if (errorBody != null && isInvalidTokenCode(errorBody)) {
                return true
            }
        }
        return false
    }

    /**
     * returns true if the rsponse is a json object containing the "errorcode" 203 which is an invalid access token
     */
    private fun isInvalidTokenCode(response: Map<*, *>): Boolean {
        return if (response.containsKey("errorcode")) {
            val errorCode = response["errorcode"]
            // Gson reads untyped JSON numbers as Double, so 203 arrives as 203.0; a string "203"
            // does not match.
            errorCode is Double && errorCode.compareTo(CONNECT_INVALID_REFRESH_TOKEN_ERROR_CODE) == 0
        } else false
    }

    /**
     * returns the persisted fallback access token if available. Otherwise returns a non persistent, temporary access token
     */
    private fun getToken(): String? {
        // The persisted token wins over the temporary one. For partnerId "abc" the temporary key
        // is "temporary-abc".
        localApiTokenStore.getThirdPartyAccessToken(partnerId).getOrNull()?.let {
            return it
        }
        localApiTokenStore.getThirdPartyAccessToken(getTemporaryTokenKey(partnerId)).getOrNull()?.let {
            return it
        }
        return null
    }

    /**
     * Saves a new access token. If this is a persistent token, the temporary one will be cleared
     */
    private fun saveToken(token: String?) {
        // The persisted slot is updated first and the temporary one cleared. A slot that holds no
        // token is never written, so nothing is stored when both are empty.
        if (localApiTokenStore.getThirdPartyAccessToken(partnerId).isPresent()) {
            localApiTokenStore.storeThirdPartyAccessToken(partnerId, token)
            localApiTokenStore.storeThirdPartyAccessToken(getTemporaryTokenKey(partnerId), null)
        }
        if (localApiTokenStore.getThirdPartyAccessToken(getTemporaryTokenKey(partnerId)).isPresent()) {
            localApiTokenStore.storeThirdPartyAccessToken(getTemporaryTokenKey(partnerId), token)
        }
    }
}
