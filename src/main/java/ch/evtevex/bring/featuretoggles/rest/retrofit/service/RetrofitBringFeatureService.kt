/*
 * Declares two Retrofit endpoints under a user's path: one loads that user's features, and the
 * other posts a purchase as form-encoded fields.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.service

import ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringFeaturesResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RetrofitBringFeatureService {

    @GET("bringusers/{uuid}/features")
    fun loadFeaturesForUser(@Path("uuid") userUuid: String): Single<BringFeaturesResponse>

    @POST("bringusers/{uuid}/purchases")
    @FormUrlEncoded
    fun purchase(
        @Path("uuid") uuid: String,
        @Field("productId") productId: String,
        @Field("orderId") orderId: String,
        @Field("purchaseData") purchaseData: String,
        @Field("recipientEmail") recipientEmail: String,
        @Field("saleSystem") saleSystem: String,
    ): Single<Response<Void>>
}
