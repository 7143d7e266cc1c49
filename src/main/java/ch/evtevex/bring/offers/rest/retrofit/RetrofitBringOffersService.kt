/*
 * Retrofit endpoints for the app's own offers backend, all scoped by a user uuid and a provider id
 * in the path. The offersfront call loads the front page; favourites are read as a whole, added
 * one company at a time from a request body, and removed by a favourite uuid. Each result is a
 * full Response, so status codes reach the caller.
 */
package ch.evtevex.bring.offers.rest.retrofit

import ch.evtevex.bring.offers.rest.retrofit.request.BringCompanyFavouriteRequest
import ch.evtevex.bring.offers.rest.retrofit.response.BringCompanyFavouriteResponse
import ch.evtevex.bring.offers.rest.retrofit.response.BringFavouritesResponse
import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringOffersService {

    @GET("v1/offersfront/{userUuid}/{providerId}")
    fun getOffersfront(@Path("userUuid") userUuid: String, @Path("providerId") partner: String): Single<Response<BringOffersfrontResponse>>

    @POST("v1/favourites/{userUuid}/{providerId}/companies")
    fun saveCompanyFavorite(@Path("userUuid") userUuid: String, @Path("providerId") providerId: String, @Body request: BringCompanyFavouriteRequest): Single<Response<BringCompanyFavouriteResponse>>

    @GET("v1/favourites/{userUuid}/{providerId}")
    fun getFavorites(@Path("userUuid") userUuid: String, @Path("providerId") providerId: String): Single<Response<BringFavouritesResponse>>

    /**
     * The reply body of a delete is read as a plain String.
     */
    @DELETE("v1/favourites/{userUuid}/{providerId}/companies/{favouriteUuid}")
    fun deleteCompanyFavourite(
        @Path("userUuid") userUuid: String,
        @Path("providerId") providerId: String,
        @Path("favouriteUuid") favouriteUuid: String
    ): Single<Response<String>>
}
