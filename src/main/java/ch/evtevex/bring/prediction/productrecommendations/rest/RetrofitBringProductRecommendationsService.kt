/*
 * Declares the Retrofit call that fetches one user's recommendations model as JSON, returned as a
 * Single of the full Response so status can be examined.
 */
package ch.evtevex.bring.prediction.productrecommendations.rest

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitBringProductRecommendationsService {

	@Headers("Accept: application/json")
	@GET("v1/bringusers/{userUuid}/productrecommendations/model")
	fun getProductRecommendations(
		@Path("userUuid") userUuid: String,
	): Single<Response<BringProductRecommendationsModelResponse>>
}
