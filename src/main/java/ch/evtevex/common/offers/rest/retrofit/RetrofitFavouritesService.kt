/*
 * Defines Retrofit calls to list, add and remove a user's favourite companies under one provider.
 * Each returns a Single of the raw Response, so a non-2xx status arrives as a value the caller
 * must check rather than as an error signal.
 */
package ch.evtevex.common.offers.rest.retrofit

import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyListResponse
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitFavouritesService {
    /**
     * The path arguments are nullable in the signature, but Retrofit throws when a path value is
     * null as the call is built.
     */
    @GET("v1/users/{brn}/favourites/{providerId}")
    @Headers("Accept: application/json")
    fun getFavouriteCompanies(
        @Path("brn") brn: String?,
        @Path("providerId") providerId: String?,
    ): Single<Response<FavouriteCompanyListResponse>>

    /**
     * The request body is serialized by the converter configured on the Retrofit instance, and
     * unlike the GET, no Accept header is set here.
     */
    @POST("v1/users/{brn}/favourites/{providerId}")
    fun saveCompanyFavourite(
        @Path("brn") brn: String?,
        @Path("providerId") providerId: String?,
        @Body payload: CompanyFavouriteRequest,
    ): Single<Response<FavouriteCompanyResponse>>

    /**
     * Removes the single favourite named by favouriteBrn, and the response body is read as a plain
     * String.
     */
    @DELETE("v1/users/{brn}/favourites/{providerId}/{favouriteBrn}")
    fun deleteCompanyFavourite(
        @Path("brn") brn: String?,
        @Path("providerId") providerId: String?,
        @Path("favouriteBrn") favouriteBrn: String?,
    ): Single<Response<String>>
}
