/*
 * Declares the Retrofit HTTP calls for one user's wallet: reading the whole wallet, and creating,
 * updating and deleting loyalty cards and vouchers. Every path starts with the user's UUID. Each
 * call returns an RxJava Single of a Retrofit Response, so HTTP error statuses arrive as a
 * Response to inspect rather than as an error signal.
 */
package ch.evtevex.bring.wallet.common.rest.retrofit

import ch.evtevex.bring.wallet.common.rest.retrofit.response.BringLoyaltyCardResponse
import ch.evtevex.bring.wallet.common.rest.retrofit.response.BringVoucherResponse
import ch.evtevex.bring.wallet.common.rest.retrofit.response.BringWalletResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RetrofitBringWalletService {
    /**
     * The Accept header asks for JSON, which is parsed into BringWalletResponse.
     */
    @GET("v2/bringusers/{userUuid}/wallet")
    @Headers("Accept: application/json")
    fun getWalletForUser(@Path("userUuid") userUuid: String): Single<Response<BringWalletResponse>>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v2/bringusers/{userUuid}/wallet/loyaltycards")
    fun saveLoyaltyCard(
        @Path("userUuid") userUuid: String,
        @Field("name") name: String,
        @Field("code") code: String,
        @Field("codeType") codeType: String?,
        @Field("retailer") retailer: String?,
        @Field("showOnMain") showOnMain: Boolean,
        @Field("backgroundColor") backgroundColor: String?,
        @Field("logoImage") logoImage: String?,
    ): Single<Response<BringLoyaltyCardResponse>>

    /**
     * Unlike saveLoyaltyCard, codeType is required here. The card to change is named by cardUuid
     * in the path, and the other card fields travel in the form body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @PUT("v2/bringusers/{userUuid}/wallet/loyaltycards/{cardUuid}")
    fun updateLoyaltyCard(
        @Path("userUuid") userUuid: String,
        @Path("cardUuid") cardUuid: String,
        @Field("name") name: String,
        @Field("code") code: String,
        @Field("codeType") codeType: String,
        @Field("retailer") retailer: String?,
        @Field("showOnMain") showOnMain: Boolean,
        @Field("backgroundColor") backgroundColor: String?,
        @Field("logoImage") logoImage: String?,
    ): Single<Response<BringLoyaltyCardResponse>>

    /**
     * There is no Accept header, and the response body is read as a plain String.
     */
    @DELETE("v2/bringusers/{userUuid}/wallet/loyaltycards/{cardUuid}")
    fun deleteLoyaltyCard(
        @Path("userUuid") userUuid: String,
        @Path("cardUuid") cardUuid: String,
    ): Single<Response<String>>

    /**
     * No body is sent. The voucher is identified only by voucherUuid in the path.
     */
    @Headers("Accept: application/json")
    @POST("v2/bringusers/{userUuid}/wallet/vouchers/{voucherUuid}")
    fun saveVoucher(
        @Path("userUuid") userUuid: String,
        @Path("voucherUuid") voucherUuid: String,
    ): Single<Response<BringVoucherResponse>>

    /**
     * The Kotlin parameter cardUuid fills the voucherUuid placeholder. Only showOnMain is sent in
     * the form body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @PUT("v2/bringusers/{userUuid}/wallet/vouchers/{voucherUuid}")
    fun updateVoucher(
        @Path("userUuid") userUuid: String,
        @Path("voucherUuid") cardUuid: String,
        @Field("showOnMain") showOnMain: Boolean,
    ): Single<Response<BringVoucherResponse>>

    /**
     * This mirrors deleteLoyaltyCard, with the voucher path and a String response body.
     */
    @DELETE("v2/bringusers/{userUuid}/wallet/vouchers/{voucherUuid}")
    fun deleteVoucher(
        @Path("userUuid") userUuid: String,
        @Path("voucherUuid") voucherUuid: String,
    ): Single<Response<String>>

}
