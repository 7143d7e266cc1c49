/*
 * Maps the Retrofit response of a single-brochure request into a NetworkResult for
 * getBrochureForId. Statuses outside 200 to 299, other than 301 and 302, become an HttpError that
 * carries the error body when it parses. Otherwise the body goes through service.mapBrochure. A
 * body that maps to null gives a success with an empty Optional, and a missing body gives
 * NO_BODY_EXCEPTION.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response
import timber.log.Timber
import java.util.Optional

class BrochureForIdMapper(private val service: BaseOffersService) : Function<Response<BrochureResponse>, Single<NetworkResult<Optional<Brochure>>>> {
	override fun apply(retrofitResponse: Response<BrochureResponse>): Single<NetworkResult<Optional<Brochure>>> {
		val rawResponse = retrofitResponse.raw()

		// 301 and 302 are not treated as HTTP errors
		if (!rawResponse.isSuccessful && rawResponse.code !in 301..302) {
			val errorBodyString = retrofitResponse.errorBody()?.string()
			val parsedErrorBody =
				if (errorBodyString.isNotNullOrBlank()) {
					Timber
						.e("Parsing error body %s", errorBodyString)
					// Malformed JSON gives null instead of an exception, and the HttpError is
					// still returned.
					runCatching {
						GSON
							.fromJson(
								errorBodyString,
								BringErrorResponse::class.java
							)
					}
						.getOrNull()
				} else {
					null
				}
			Timber.e("Parsed error body %s", parsedErrorBody)

			return Single.just(NetworkResult.Failure.HttpError(rawResponse.code, rawResponse.message, parsedErrorBody, retrofitResponse))
		}

		return when {
			// Retrofit fills body() only for 2xx responses, so a 204, 301 or 302 ends in the else
			// branch.
			retrofitResponse.body() != null ->
				Single.just(
					NetworkResult
						.Success(
							service
								.mapBrochure(
									retrofitResponse
										.body()!!
								)
								?.let { Optional.of(it) } ?: Optional.empty()
						)
				)

			else -> Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
		}
	}
}
