/*
 * Declares the Retrofit HTTP calls for one user: loading their features and posting a purchase as
 * URL-encoded form fields. Each call returns a Single holding the raw Response, so non-success
 * HTTP statuses reach callers as responses rather than as errors.
 */
package ch.evtevex.bring.features.rest.retrofit.service

import ch.evtevex.bring.features.rest.retrofit.response.BringFeaturesResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringFeatureService {

  @GET("bringusers/{uuid}/features")
  fun loadFeaturesForUser(@Path("uuid") userUuid: String): Single<Response<BringFeaturesResponse>>

  /**
   * The appInvitationGuard parameter is sent under the form field name appInvitationLinkUuid.
   */
  @FormUrlEncoded
  @POST("v2/bringusers/{uuid}/purchases")
  fun purchase(@Path("uuid") uuid: String, @Field("productId") productId: String, @Field("orderId") orderId: String, @Field("purchaseData") purchaseData: String, @Field("recipientEmail") recipientEmail: String, @Field("saleSystem") saleSystem: String, @Field("appInvitationLinkUuid") appInvitationGuard: String): Single<Response<String>>
}
