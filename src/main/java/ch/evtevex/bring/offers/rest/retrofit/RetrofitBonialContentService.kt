/*
 * Retrofit endpoints for the brochure content API; each returns a Single of a full Retrofit
 * Response, so a non-2xx status reaches the caller as a value to inspect rather than as an error.
 * Every path carries trackingOptOut=true in its fixed query, and page and size are passed through
 * as given.
 */
package ch.evtevex.bring.offers.rest.retrofit

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers.BonialContentBrochuresItemResponse
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers.BonialOffersResponse
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors.BonialSectorsReponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBonialContentService {

    /**
     * Same location search as searchByLocation, but projection=embedPublisher makes each brochure
     * carry its publisher.
     */
    @GET("v2/brochures/search/byLocation?trackingOptOut=true&projection=embedPublisher")
    fun loadForPopularBrochuresWithPublisher(
        @Query("lat") latitude: Float,
        @Query("lng") longitude: Float,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Single<Response<BonialOffersResponse>>

    @GET("v2/brochures/search/byLocation?trackingOptOut=true")
    fun searchByLocation(
        @Query("lat") latitude: Float,
        @Query("lng") longitude: Float,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Single<Response<BonialOffersResponse>>

    @GET("v2/sectors?trackingOptOut=true")
    fun getSectors(): Single<Response<BonialSectorsReponse>>

    @GET("v2/brochures/{id}?trackingOptOut=true&projection=embedPublisher")
    fun getBrochure(@Path("id") id: Long): Single<Response<BonialContentBrochuresItemResponse>>

    /**
     * Here the projection is a parameter rather than fixed, and sectorIds is one string, so
     * several ids must be joined by the caller before the call.
     */
    @GET("v2/brochures/search/byLocation?trackingOptOut=true")
    fun getBySectorsAndLocation(
        @Query("sectorIds") sectorIds: String,
        @Query("lat") latitude: Float,
        @Query("lng") longitude: Float,
        @Query("projection") embedPublisher: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Single<Response<BonialOffersResponse>>

}
