/*
 * Declares one Retrofit GET call that fetches a user's year-in-review as JSON, emitted as a
 * Single.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitStatisticsService {
    @Headers("Accept: application/json")
    @GET("v2/bringusers/{userUuid}/yearinreview/{year}")
    fun getYearInReviewForYear(
        @Path("userUuid") userUuid: String,
        @Path("year") year: String
    ): Single<Response<YearInReviewResponse>>
}
