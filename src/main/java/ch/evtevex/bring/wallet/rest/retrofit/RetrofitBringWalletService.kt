/*
 * Declares the Retrofit calls that create, update, list and delete loyalty cards under a user's
 * wallet path. Create and update send the card fields as a form-encoded body. Every call yields a
 * Single wrapping the raw Response, so non-success HTTP statuses arrive as a value for the caller
 * to inspect rather than as an error.
 */
package ch.evtevex.bring.wallet.rest.retrofit

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RetrofitBringWalletService {

    /**
     * Creates a card; Retrofit leaves out any form field whose value is null, as backgroundColor
     * may be.
     */
    @POST("v2/bringusers/{userUuid}/wallet/loyaltycards")
    @FormUrlEncoded
    fun saveLoyaltyCard(@Path("userUuid") userUuid: String?,
                        @Field("name") name: String,
                        @Field("code") code: String,
                        @Field("codeType") codeType: String,
                        @Field("retailer") retailer: String,
                        @Field("showOnMain") showOnMain: Boolean,
                        @Field("backgroundColor") backgroundColor: String?,
                        @Field("logoImage") logoImage: String): Single<Response<BringLoyaltyCardResponse>>

    /**
     * Replaces the fields of the card named by cardUuid, sending the same form fields as the
     * create call.
     */
    @PUT("v2/bringusers/{userUuid}/wallet/loyaltycards/{cardUuid}")
    @FormUrlEncoded
    fun updateLoyaltyCard(@Path("userUuid") userUuid: String,
                          @Path("cardUuid") cardUuid: String,
                          @Field("name") name: String,
                          @Field("code") code: String,
                          @Field("codeType") codeType: String,
                          @Field("retailer") retailer: String,
                          @Field("showOnMain") showOnMain: Boolean,
                          @Field("backgroundColor") backgroundColor: String?,
                          @Field("logoImage") logoImage: String): Single<Response<BringLoyaltyCardResponse>>

    @GET("v2/bringusers/{userUuid}/wallet")
    fun getWalletForUser(@Path("userUuid") userUuid: String): Single<Response<BringWalletResponse>>

    @DELETE("v2/bringusers/{userUuid}/wallet/loyaltycards/{cardUuid}")
    fun deleteLoyaltyCard(@Path("userUuid") userUuid: String,
                          @Path("cardUuid") cardUuid: String): Single<Response<String>>

}
