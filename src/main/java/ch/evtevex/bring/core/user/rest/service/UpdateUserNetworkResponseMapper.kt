/*
 * Converts an update-user response into a NetworkResult, and updateUser applies it through
 * flatMap. An error status becomes HttpError with a best-effort parsed error body. A present body
 * becomes Success. A missing body becomes GenericException with NO_BODY_EXCEPTION.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response
import timber.log.Timber

class UpdateUserNetworkResponseMapper<T, R> : Function<Response<BringUser>, Single<NetworkResult<BringUser>>> {

	override fun apply(response: Response<BringUser>): Single<NetworkResult<BringUser>> {
		// Statuses 301 and 302 skip this branch although not successful, and fall to the body
		// check below.
		if (!response.isSuccessful && (response.raw().code !in 301..302)) {
			// reading the error body is not guarded, only its parsing is
			val errorBody = response.errorBody()?.string()
			// Example: a 400 with a JSON body is parsed into BringErrorResponse. A blank or
			// unparseable body leaves error null, yet the HttpError is still returned with the
			// code and message.
			val error = if (errorBody.isNotNullOrBlank()) {
				Timber.e("Parsing error body $errorBody")
				try {
					when (BringErrorResponse::class) {
						String::class -> errorBody as? BringErrorResponse
						else -> GSON.fromJson(errorBody, BringErrorResponse::class.java)
					}
				} catch (t: Throwable) {
					null
				}
			} else null

			Timber.e("Parsed error body $error")

			return Single.just(NetworkResult.Failure.HttpError(response.raw().code, response.raw().message, error, response))
		}

		val body = response.body()
		return if (body != null) {
			Single.just(NetworkResult.Success(body))
		} else when {
			response.raw().code == 204 ->
				Single.just(
						NetworkResult.Failure
								.GenericException(NO_BODY_EXCEPTION)
				)
			else -> Single.just(
					NetworkResult.Failure
							.GenericException(NO_BODY_EXCEPTION)
			)
		}

	}
}
