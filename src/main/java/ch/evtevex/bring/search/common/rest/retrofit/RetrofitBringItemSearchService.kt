/*
 * Declares a Retrofit endpoint that fetches one user's personalized search model as a single-shot
 * RxJava result, keeping the HTTP Response wrapper so the status stays visible.
 */
package ch.evtevex.bring.search.common.rest.retrofit

import ch.evtevex.bring.search.common.rest.BringPersonalizedSearchResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitBringItemSearchService {

    /**
     * The Accept header requests the versioned media type; the body parses into
     * BringPersonalizedSearchResponse.
     */
    @Headers("Accept:application/com.nordadex.bring.personalized.search-v2+json")
    @GET("v1/bringusers/{userUuid}/personalizedsearch/model")
    fun getPersonalizedSearchModel(
        @Path("userUuid") userUuid: String
    ): Single<Response<BringPersonalizedSearchResponse>>
}
