/*
 * Declares the Retrofit endpoints for list statistics: cycle-time predictions and an item's latest
 * history entry are read with GET, and feedback on a prediction is posted. Each call returns a
 * Single that wraps the raw Retrofit Response, so callers check the HTTP status themselves.
 */
package ch.evtevex.bring.suggestions.rest.retrofit.service

import ch.evtevex.bring.suggestions.rest.retrofit.response.BringListCycleTimePredictionResponse
import ch.evtevex.bring.suggestions.rest.service.BringListItemHistoryResponse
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
     * The body is form-encoded. Only listUuid goes into the path, while itemId, feedbackType and
     * lastPurchaseUTC are sent as fields, and the reply carries no body.
     */
    @FormUrlEncoded
    @POST("v2/bringstatistics/cycletime/{listUuid}/feedback")
    fun createPredictionFeedback(@Path("listUuid") listUuid: String,
                                 @Field("itemId") itemId: String,
                                 @Field("feedbackType") feedbackType: String,
                                 @Field("lastPurchaseUTC") lastPurchaseUtc: DateTime): Single<Response<Void>>
}
