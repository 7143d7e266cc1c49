/*
 * Retrofit endpoint that fetches one user's personalized search model, returned as a Single
 * carrying the full HTTP Response.
 */
package ch.evtevex.bring.search.itemsearch.rest.retrofit

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitBringItemSearchService {

    @GET("v2/bringusers/{userUuid}/personalizedsearch/model")
    fun getPersonalizedSearchModel(@Path("userUuid") userUuid: String): Single<Response<BringPersonalizedSearchResponse>>
}
