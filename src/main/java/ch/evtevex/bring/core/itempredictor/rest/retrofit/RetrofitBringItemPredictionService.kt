/*
 * Declares the Retrofit endpoint that POSTs the prediction request with the catalog locale in a
 * header. It returns the raw Response so callers can check the HTTP status themselves.
 */
package ch.evtevex.bring.core.itempredictor.rest.retrofit

import ch.evtevex.bring.core.itempredictor.rest.retrofit.request.BringItemPredictionRequest
import ch.evtevex.bring.core.itempredictor.rest.retrofit.response.BringItemPredictionResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitBringItemPredictionService {

	@POST("v2/itempredictor/prediction")
	fun requestItemPrediction(
		@Header("X-BRING-CATALOG-LOCALE") catalogLocale: String?,
		@Body request: BringItemPredictionRequest
	): Single<Response<BringItemPredictionResponse>>
}
