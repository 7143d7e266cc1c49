/*
 * Declares a Retrofit endpoint that POSTs an item prediction request as JSON and emits the whole
 * HTTP response, so callers can check the status before reading the parsed body.
 */
package ch.evtevex.bring.prediction.itempredictor.rest.retrofit

import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.request.BringItemPredictionRequest
import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.response.BringItemPredictionResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RetrofitBringItemPredictionService {

    /**
     * The catalog locale goes in a header, not the body. A non-2xx reply still completes the
     * Single, with a null body().
     */
    @POST("v1/itempredictor/prediction")
    @Headers("Accept: application/json")
    fun requestItemPrediction(
        @Header("X-BRING-CATALOG-LOCALE") catalogLocale: String,
        @Body request: BringItemPredictionRequest
    ): Single<Response<BringItemPredictionResponse>>

}
