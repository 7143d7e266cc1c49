/*
 * Retrofit declaration of a GET on bringlists/{listUuid}/recommendations with the article language
 * as a query parameter. It returns the whole Response, so callers check the status code and body
 * themselves.
 */
package ch.evtevex.bring.ad.recommendations.rest.retrofit.service

import ch.evtevex.bring.ad.recommendations.rest.retrofit.response.RecommendationsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringRecommendationsService {

    @GET("bringlists/{listUuid}/recommendations")
    fun getRecommendations(@Path("listUuid") listUuid: String, @Query("articleLanguage") articleLanguage: String): Single<Response<RecommendationsResponse>>
}
