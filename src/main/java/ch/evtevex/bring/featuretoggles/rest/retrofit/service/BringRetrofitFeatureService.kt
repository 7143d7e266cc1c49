/*
 * Retrofit endpoints for loading a user's features and for reporting a purchase. Each call is
 * addressed by the user UUID in the path and returns a Single of the raw Response, which is mapped
 * later.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.service

import ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringFeaturesResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BringRetrofitFeatureService {

	@Headers(
		"Accept: application/json",
	)
	@GET("bringusers/{uuid}/features")
	fun loadFeaturesForUser(@Path("uuid") userUuid: String): Single<Response<BringFeaturesResponse>>

	/**
	 * Fields go form-encoded, Retrofit leaves out null fields, and appInvitationGuard is sent as
	 * appInvitationLinkUuid.
	 */
	@FormUrlEncoded
	@POST("v2/bringusers/{uuid}/purchases")
	fun purchase(@Path("uuid") uuid: String,
		@Field("productId") productId: String,
		@Field("orderId") orderId: String,
		@Field("purchaseData") purchaseData: String,
		@Field("recipientEmail") recipientEmail: String?,
		@Field("saleSystem") saleSystem: String,
		@Field("appInvitationLinkUuid") appInvitationGuard: String?): Single<Response<String>>
}
