/*
 * Turns the send-invitation response into a NetworkResult wrapped in a Single, separating success
 * and redirect statuses from errors. Success statuses yield the body, an empty string for 204, or
 * a generic no-body failure. All other statuses yield HttpError, which carries the code, the
 * message, a best-effort parsed error body and the original response.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import retrofit2.Response
import timber.log.Timber

class SendInvitationResponseMapper : Function<Response<String?>, Single<NetworkResult<String?>>> {
	@Throws(IOException::class)
	override fun apply(response: Response<String?>): Single<NetworkResult<String?>> {
		val rawResponse = response.raw()
		val code = rawResponse.code
		// Any 2xx counts as success, and so do 301 and 302. A 303 or higher falls through to the
		// HttpError branch.
		if (rawResponse.isSuccessful || code >= 301 && code < 303) {
			val responseBody = response.body()
			return if (responseBody != null) {
				Single.just(NetworkResult.Success(responseBody))
			} else if (code == 204) {
				Single.just(NetworkResult.Success(""))
			} else {
				Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
			}
		}
		var errorResponse: BringErrorResponse? = null
		// string() reads and consumes the error body stream, so it is read once and reused below.
		val errorBody = response.errorBody()?.string()
		if (errorBody.isNotNullOrBlank()) {
			Timber.e("Parsing error body %s", errorBody)
			try {
				// Malformed JSON is swallowed and leaves errorResponse null. HttpError is still
				// returned.
				errorResponse = GSON.fromJson(errorBody, BringErrorResponse::class.java)
			} catch (e: Throwable) {
				// this is fine, continuing with errorResponse = null
			}
		}
		Timber.e("Parsed error body %s", errorResponse)
		return Single.just(NetworkResult.Failure.HttpError(code, rawResponse.message, errorResponse, response))
	}
}
