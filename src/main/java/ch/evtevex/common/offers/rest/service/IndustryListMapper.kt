/*
 * Maps the Retrofit response of an industries list request into a NetworkResult. Error statuses
 * other than 301 and 302 become an HttpError, with the error body parsed when possible. A present
 * body is returned unmapped as a success. A 204 gives noContentDefault as a success, or
 * NO_BODY_EXCEPTION when that default is null.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.rest.retrofit.response.IndustriesListResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response
import timber.log.Timber
import java.util.Optional

class IndustryListMapper(private val noContentDefault: Optional<IndustriesListResponse>?) : Function<Response<IndustriesListResponse>, Single<NetworkResult<Optional<IndustriesListResponse>>>> {
	override fun apply(retrofitResponse: Response<IndustriesListResponse>): Single<NetworkResult<Optional<IndustriesListResponse>>> {
		val rawResponse = retrofitResponse.raw()

		// 301 and 302 are not treated as HTTP errors
		if (!rawResponse.isSuccessful && rawResponse.code !in 301..302) {
			val errorBodyString = retrofitResponse.errorBody()?.string()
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

			return Single.just(NetworkResult.Failure.HttpError(rawResponse.code, rawResponse.message, parsedErrorBody, retrofitResponse))
		}

		return when {
			// Unlike the brochure mappers, this passes the response object through without mapping
			// it to app models.
			retrofitResponse.body() != null       ->
				Single.just(
					NetworkResult.Success(
						Optional.of(retrofitResponse.body()!!)
					)
				)

			// getIndustryList passes Optional.empty(), so there an empty 204 is an empty success
			// rather than a failure.
			rawResponse.code == 204 -> noContentDefault?.let { Single.just(NetworkResult.Success(it)) }
				?: Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))

			else -> Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
		}
	}
}
