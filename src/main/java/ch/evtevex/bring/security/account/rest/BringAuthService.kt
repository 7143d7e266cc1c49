/*
 * Turns calls of the Retrofit auth interface into results the rest of the app can act on.
 * refreshAccessToken runs a blocking token refresh and sorts every non-throwing outcome into one
 * of four RefreshTokenResult cases: success, invalid refresh token, invalid tokens received, or
 * other failure. Each outcome is also logged to Timber and crash reporting. migrateFromV1 wraps
 * the reactive migrate call and maps its body to a token pair through mapNetworkResponse. Its
 * stream errors are logged by MigrateFromV1ErrorConsumer, which reads this service's public
 * crashReporting field.
 */
package ch.evtevex.bring.security.account.rest

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.security.account.model.BringMigrateToSecureApiResult
import ch.evtevex.bring.security.account.rest.response.BringMigrateToSecureApiResponse
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.security.model.RefreshTokenResult
import ch.evtevex.common.security.rest.response.AuthErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import timber.log.Timber

class BringAuthService @Inject constructor(
    val retrofitBringAuthService: RetrofitBringAuthService,
    val crashReporting: BringCrashReporting
) {
    /**
     * Built once per service instance, and only used to read the error code from a 401 body during
     * refresh.
     */
    val errorParser: JsonAdapter<AuthErrorResponse> = Moshi.Builder().buildWithBaseAdapters().adapter(AuthErrorResponse::class.java)

    /**
     * Blocks the calling thread until the server answers, because the Retrofit call is run with
     * execute() rather than enqueued.
     */
    internal fun refreshAccessToken(refreshToken: String?): RefreshTokenResult {
        try {
            // A null or blank token returns before any network call, giving the same
            // InvalidRefreshToken result a server rejection would.
            if (refreshToken.isNullOrBlank()) {
                Timber.e("cannot refresh access token with empty refresh token")
                crashReporting.log("InterceptorRequestFailedDueToInvalidRefreshToken: cannot refresh access token with empty refresh token")
                return RefreshTokenResult.InvalidRefreshToken
            }

            // get new tokens
            val refreshCall = retrofitBringAuthService.retrieveNewAccessToken(grantType = "refresh_token", refreshToken)
            // Network and IO failures throw here and leave through the catch below instead of
            // becoming a result.
            val refreshResponse = refreshCall.execute()
            val rawResponse = refreshResponse.raw()
            val refreshResponseBody = refreshResponse.body()
            // The status code is taken from the raw OkHttp response so the error branch can
            // compare it against 401 and log it.
            val code = rawResponse.code
            val accessToken: String?
            val newRefreshTokenFromResponse: String?
            if (rawResponse.isSuccessful) {
                accessToken = refreshResponseBody?.accessToken
                newRefreshTokenFromResponse = refreshResponseBody?.refreshToken

                // handle the case where either of the tokens is invalid
                if (accessToken?.isNotNullOrBlank() == true && newRefreshTokenFromResponse?.isNotNullOrBlank() == true) {
                    Timber.i("received new tokens")
                    crashReporting.log("InterceptorReceivedTokenOnRefresh")
                    return RefreshTokenResult.Success(accessToken, newRefreshTokenFromResponse)
                } else {
                    Timber.e("received invalid tokens")
                    crashReporting.log("InterceptorTokenInvalid")
                    return RefreshTokenResult.ReceivedInvalidTokens
                }
            } else {
                // Reads the whole error body as text; it may be null, which skips parsing.
                val errorBody = refreshResponse.errorBody()?.string()
                // Only a 401 carrying a body is parsed; any other status, or a 401 whose error
                // code differs, falls through to FailedDueToOtherThanAuthorization.
                if (HttpURLConnection.HTTP_UNAUTHORIZED == code &&
                    errorBody != null
                ) {
                    // Moshi throws on malformed JSON, so a garbled 401 body ends in the catch
                    // rather than in a result.
                    val errorBodyObject = errorParser.fromJson(errorBody)
                    if (errorBodyObject != null && errorBodyObject.errorCode == AuthErrorResponse.AuthErrorCode.INVALID_REFRESH_TOKEN.intValue) {
                        Timber.e("request to get a new access token failed. $code")
                        crashReporting.log("InterceptorRequestFailedDueToInvalidRefreshToken: request to get a new access token failed. $code")
                        return RefreshTokenResult.InvalidRefreshToken
                    }
                }

                Timber.e("request to get a new access token failed. $code")
                crashReporting.log("InterceptorTokenRefreshRequestUnsuccessful: request to get a new access token failed.$code ")
                return RefreshTokenResult.FailedDueToOtherThanAuthorization
            }
        } catch (throwable: Throwable) {
            // Logs and rethrows, so the caller still receives every exception, including parse
            // errors.
            Timber.e(throwable, "failed to get a new access token")
            throw throwable
        }
    }

    /**
     * Exchanges the uuid of a user of the old api for a token pair. Failures of the call itself are
     * logged before they reach the caller.
     */
    fun migrateFromV1(userUuid: String): Single<NetworkResult<BringMigrateToSecureApiResult>> {
        // doOnError only observes the failure; the error still reaches the subscriber after being
        // logged.
        return retrofitBringAuthService.migrateFromV1(userUuid)
            .mapNetworkResponse(::toMigrateResult)
            .doOnError(MigrateFromV1ErrorConsumer(this))
    }
}

// A function reference (not a lambda literal) fits mapNetworkResponse whether its mapper takes the
// body as parameter or as receiver.
private fun toMigrateResult(response: BringMigrateToSecureApiResponse): BringMigrateToSecureApiResult =
    BringMigrateToSecureApiResult(response.accessToken, response.refreshToken)
