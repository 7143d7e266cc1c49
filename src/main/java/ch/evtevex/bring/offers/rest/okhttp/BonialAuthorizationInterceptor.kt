/*
 * Adds a Bearer session token to each request and, when the server rejects that token, fetches a
 * new one and retries exactly once. The token sits in a shared holder: it is fetched when blank,
 * blocking the OkHttp thread, and replaced after an invalid_token rejection. Any other failure, or
 * an error body that cannot be parsed, is passed back unchanged.
 */
package ch.evtevex.bring.offers.rest.okhttp

import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.Response

class BonialAuthorizationInterceptor(
    val bonialAuthService: BringBonialAuthService,
    val bonialAuthTokenHolder: BonialAuthTokenHolder,
    val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (bonialAuthTokenHolder.bonialSessionToken.isNullOrBlank()) {
            // blockingGet waits for the token call on the interceptor's thread; an error from that
            // Single is thrown out of intercept.
            bonialAuthTokenHolder.bonialSessionToken = bonialAuthService.getBonialAuthToken().blockingGet()
        }

        val firstRequest = chain.request()
            .newBuilder()
            .addHeader("Authorization", "Bearer ${bonialAuthTokenHolder.bonialSessionToken}")
            .build()

        val firstResponse = chain.proceed(firstRequest)

        if (!(firstResponse.isSuccessful)) {
            firstResponse.body?.let {
                val code = firstResponse.code
                val responseMap = try {
                    // peekBody copies the body without consuming it, so firstResponse can still be
                    // returned intact when the error is not a token problem.
                    gson.fromJson(firstResponse.peekBody(Long.MAX_VALUE).string(), Map::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                // A retry needs both status 401 and an "error" field equal to "invalid_token"; a
                // 401 carrying error "unauthorized", for example, is returned as is.
                val wasInvalidToken = code == 401 && (responseMap != null && responseMap.containsKey("error") && responseMap["error"] == "invalid_token")
                if (wasInvalidToken) {
                    // Closed before proceeding again, so the first response's connection is
                    // released before the second call.
                    firstResponse.close()
                    bonialAuthTokenHolder.bonialSessionToken = null
                    bonialAuthTokenHolder.bonialSessionToken = bonialAuthService.getBonialAuthToken().blockingGet()
                    // Built from chain.request() rather than firstRequest, because addHeader
                    // appends and the stale Authorization header would otherwise travel next to
                    // the new one.
                    val secondRequest = chain.request()
                        .newBuilder()
                        .addHeader("Authorization", "Bearer ${bonialAuthTokenHolder.bonialSessionToken}")
                        .build()
                    return chain.proceed(secondRequest)
                }
            }
        }

        return firstResponse
    }
}
