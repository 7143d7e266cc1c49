/*
 * Declares the statistics API endpoints for Retrofit to turn into HTTP calls: two GETs keyed by
 * list UUID and one form-encoded POST for prediction feedback. Each call yields a Single of the
 * raw Retrofit Response, so an HTTP error status reaches the caller as data and not as an error.
 */
package ch.evtevex.bring.suggestions.common.rest.retrofit.service

import ch.evtevex.bring.suggestions.common.rest.retrofit.response.BringListCycleTimePredictionResponse
import ch.evtevex.bring.suggestions.common.rest.service.BringListItemHistoryResponse
import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringStatisticsService {

    @GET("v2/bringstatistics/cycletime/{listUuid}")
    fun getCycleTimePredictionsByList(@Path("listUuid") listUuid: String): Single<Response<BringListCycleTimePredictionResponse>>

    @GET("v2/bringstatistics/history/list/{listUuid}/{itemId}")
    fun getLastHistoryEntry(@Path("listUuid") listUuid: String, @Path("itemId") itemId: String): Single<Response<BringListItemHistoryResponse>>

    /**
     * The four arguments become form fields of the request body, and the list UUID goes into the
     * path.
     */
    @FormUrlEncoded
    @POST("v2/bringstatistics/cycletime/{listUuid}/feedback")
    fun createPredictionFeedback(@Path("listUuid") listUuid: String, @Field("itemId") itemId: String, @Field("feedbackType") feedbackType: String, @Field("lastPurchaseUTC") lastPurchaseUtc: DateTime): Single<Response<Void>>

}
