/*
 * Declares Retrofit GET calls for brochures, companies and industries, each taking optional
 * location filters (lat, long, zipCode). Some calls use fixed paths and others take their path
 * through @Url, so the caller can follow a path it received elsewhere. All return a Single of the
 * raw Response, leaving status checks to the caller.
 */
package ch.evtevex.common.offers.rest.retrofit

import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import ch.evtevex.common.offers.rest.retrofit.response.CompanyListResponse
import ch.evtevex.common.offers.rest.retrofit.response.IndustriesListResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RetrofitOffersService {
    /**
     * Retrofit drops query parameters whose value is null, so a caller can pass only the location
     * fields it has.
     */
    @Headers("Accept: application/json")
    @GET("v1/offers/brochures/{brochureId}")
    fun getBrochure(
        @Path("brochureId") brochureId: String?,
        @Query("lat") lat: String?,
        @Query("long") longitude: String?,
        @Query("zipCode") zipCode: String?,
        @Query("imageWidth") imageWidth: Int?,
        @Query("providerId") providerId: String?,
    ): Single<Response<BrochureResponse>>

    /**
     * Each element of brochureIdList becomes its own repeated brochureId query parameter, so
     * ["a","b"] sends brochureId=a&brochureId=b, and an empty list sends none.
     */
    @GET("v1/offers")
    @Headers("Accept: application/json")
    fun getBrochuresForIds(
        @Query("lat") lat: String?,
        @Query("long") longitude: String?,
        @Query("zipCode") zipCode: String?,
        @Query("providerId") providerId: String?,
        @Query("imageWidth") imageWidth: Int?,
        @Query("brochureId") brochureIdList: List<String?>,
    ): Single<Response<BrochureListResponse>>

    /**
     * Uses the same endpoint as getBrochuresForIds but filters by industryId, and it sets no
     * Accept header.
     */
    @GET("v1/offers")
    fun getBrochuresForIndustryId(
        @Query("providerId") providerId: String?,
        @Query("imageWidth") imageWidth: Int?,
        @Query("industryId") industryId: String?,
        @Query("lat") lat: String?,
        @Query("long") longitude: String?,
        @Query("zipCode") zipCode: String?,
    ): Single<Response<BrochureListResponse>>

    @GET
    @Headers("Accept: application/json")
    fun getBrochuresForPath(
        @Url path: String,
        @Query("imageWidth") imageWidth: Int?,
        @Query("lat") lat: String?,
        @Query("long") longitude: String?,
        @Query("zipCode") zipCode: String?,
    ): Single<Response<BrochureListResponse>>

    @GET
    @Headers("Accept: application/json")
    fun getCompaniesListForPath(
        @Url path: String,
        @Query("lat") lat: String?,
        @Query("long") longitude: String?,
        @Query("zipCode") zipCode: String?,
        @Query("imageWidth") imageWidth: Int?,
    ): Single<Response<CompanyListResponse>>

    /**
     * Parses the result at the given path as brochures, in the same form as getBrochuresForPath.
     */
    @GET
    @Headers("Accept: application/json")
    fun getFavouriteBrochuresForPath(
        @Url path: String,
        @Query("lat") lat: String?,
        @Query("long") longitude: String?,
        @Query("zipCode") zipCode: String?,
        @Query("imageWidth") imageWidth: Int?,
    ): Single<Response<BrochureListResponse>>

    /**
     * Takes no imageWidth, unlike the other path-based calls.
     */
    @GET
    @Headers("Accept: application/json")
    fun getIndustriesForPath(
        @Url path: String,
        @Query("lat") lat: String?,
        @Query("long") longitude: String?,
        @Query("zipCode") zipCode: String?,
    ): Single<Response<IndustriesListResponse>>
}
