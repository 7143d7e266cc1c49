/*
 * Declares three independent Retrofit calls against the statistics endpoints: reading an item's
 * last history entry, sending feedback on a prediction, and fetching a list's cycle-time
 * predictions. Each returns an RxJava Single wrapping a Retrofit Response, so callers get the HTTP
 * status and error body instead of only a parsed value. None of the calls depends on another or on
 * shared state.
 */
package ch.evtevex.bring.prediction.pantry.rest.retrofit.service

import ch.evtevex.bring.prediction.pantry.rest.retrofit.response.BringListCycleTimeResponse
import ch.evtevex.bring.prediction.pantry.rest.service.BringListItemHistoryResponse
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringStatisticsService {
    /**
     * Both path values are URL-encoded by Retrofit before they are placed into the two segments.
     */
    @GET("v2/bringstatistics/history/list/{listUuid}/{itemId}")
    @Headers("Accept: application/json")
    fun getLastHistoryEntry(@Path("listUuid") listUuid: String, @Path("itemId") itemId: String): Single<Response<BringListItemHistoryResponse>>

    /**
     * Sends the three fields form-encoded; lastPurchaseUtc becomes text through the Retrofit
     * instance's string converter, or through toString if none is registered.
     */
    @POST("v2/bringstatistics/cycletime/{listUuid}/feedback")
    @FormUrlEncoded
    fun createPredictionFeedback(@Path("listUuid") listUuid: String,
                                 @Field("itemId") itemId: String,
                                 @Field("feedbackType") feedbackType: String,
                                 @Field("lastPurchaseUTC") lastPurchaseUtc: DateTime): Single<Response<String>>

    /**
     * Sends the language as a query parameter and parses the JSON body into predictions and
     * suggestions.
     */
    @GET("v2/bringstatistics/cycletime/{listUuid}")
    @Headers("Accept: application/json")
    fun getCycleTimePredictionsByList(@Path("listUuid") listUuid: String,
                                      @Query("listArticleLanguage") listArticleLanguage: String): Single<Response<BringListCycleTimeResponse>>
}
