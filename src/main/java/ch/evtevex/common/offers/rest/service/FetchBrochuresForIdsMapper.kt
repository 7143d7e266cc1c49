/*
 * Maps the Retrofit response of the brochures-by-ids request that the auto-open flow uses. Error
 * statuses other than 301 and 302 become an HttpError, with the error body parsed when possible. A
 * present body becomes a success holding mapBrochureList's result, with no path. An empty 204
 * gives noContentDefault as a success, or NO_BODY_EXCEPTION when that default is null.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response
import timber.log.Timber
import java.util.Optional

/**
 * A null noContentDefault means a 204 is handled like any other missing body and becomes a
 * GenericException.
 */
class FetchBrochuresForIdsMapper(
	private val noContentDefault: Optional<BrochureList>?,
	private val service: BaseOffersService
) : Function<Response<BrochureListResponse>, Single<NetworkResult<Optional<BrochureList>>>> {
	override fun apply(response: Response<BrochureListResponse>): Single<NetworkResult<Optional<BrochureList>>> {
		val rawResponse = response.raw()

		// 301 and 302 are not treated as HTTP errors
		if (!rawResponse.isSuccessful && rawResponse.code !in 301..302) {
			val errorBodyString = response.errorBody()?.string()
			val parsedErrorBody =
				if (errorBodyString.isNotNullOrBlank()) {
					Timber
						.e("Parsing error body %s", errorBodyString)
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

			return Single.just(NetworkResult.Failure.HttpError(rawResponse.code, rawResponse.message, parsedErrorBody, response))
		}

		return when {
			// Retrofit fills body() only for 2xx responses, so a 301 or 302 passes the status
			// check but ends in the else branch.
			response.body() != null       ->
				Single.just(
					NetworkResult.Success(
						Optional
							.of(
								service
									.mapBrochureList(
										response
											.body()!!,
										null
									)
							)
					)
				)

			// AutoOpenBrochuresMapper passes Optional.empty(), so there a 204 becomes an empty
			// success, which the merger treats as a missing list.
			rawResponse.code == 204 ->
				noContentDefault?.let { Single.just(NetworkResult.Success(it)) } ?: Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))

			else -> Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
		}
	}
}
