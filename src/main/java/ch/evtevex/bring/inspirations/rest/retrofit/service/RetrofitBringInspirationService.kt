/*
 * Declares the Retrofit endpoints for a user's inspiration stream under v2/bringusers/{userUuid}.
 * Every call asks for JSON and returns an RxJava Single carrying the whole Retrofit Response, so
 * callers get the status and the body together and decide for themselves what counts as success.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.service

import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamFiltersResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringInspirationService {

    @GET("v2/bringusers/{userUuid}/inspirationstreamfilters")
    @Headers("Accept: application/json")
    fun getInspirationStreamFiltersForUser(@Path("userUuid") userUuid: String): Single<Response<BringInspirationStreamFiltersResponse>>

    @GET("v2/bringusers/{userUuid}/inspirations")
    @Headers("Accept: application/json")
    fun getInspirationForFilterTags(@Path("userUuid") userUuid: String,
                                    @Query("filterTags") filterTags: List<String>,
                                    @Query("offset") offset: Int,
                                    @Query("limit") limit: Int): Single<Response<BringInspirationStreamResponse>>

    /**
     * projections=uuid and filterTags=all are fixed in the URL, so this call takes no tag or
     * paging arguments and only fills in userUuid.
     */
    @GET("v2/bringusers/{userUuid}/inspirations?projections=uuid&filterTags=all")
    @Headers("Accept: application/json")
    fun getInspirationUuidsForUser(@Path("userUuid") userUuid: String): Single<Response<BringInspirationsStreamUuidsResponse>>

}
