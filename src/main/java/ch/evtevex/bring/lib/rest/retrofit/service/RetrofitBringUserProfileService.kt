/*
 * Declares two form-encoded POST calls to event endpoints, each returning a Single of the response
 * with a Boolean body. Every value goes into the form body, except the four location values of the
 * loyalty-card call, which are sent as headers.
 */
package ch.evtevex.bring.lib.rest.retrofit.service

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitBringUserProfileService {

	/**
	 * All ten values go as form fields; companyId and brochureId are sent as their decimal text.
	 */
	@FormUrlEncoded
	@POST("v2/bringuserprofiles/events/brochures")
	fun sendEvent(@Field("userUuid") userUuid: String,
	              @Field("companyId") companyId: Long,
	              @Field("company") company: String,
	              @Field("source") source: String,
	              @Field("brochureId") brochureId: Long,
	              @Field("brochure") brochure: String,
	              @Field("visitorId") visitorId: String,
	              @Field("variety") variety: String,
	              @Field("gender") gender: String,
	              @Field("ageRange") ageRange: String): Single<Response<Boolean>>

	/**
	 * Location values travel as X-BRING headers, so they are passed as strings. The card is sent
	 * in the form body, with cardUuid under the field name uuid and showOnMain as true or false
	 * text.
	 */
	@FormUrlEncoded
	@POST("v2/bringuserprofiles/events/wallet/loyaltycard/scan")
	fun sendLoyaltyCardScannedEvent(@Header("X-BRING-LATITUDE") latitude: String,
	                                @Header("X-BRING-LONGITUDE") longitude: String,
	                                @Header("X-BRING-ALTITUDE") altitude: String,
	                                @Header("X-BRING-ACCURACY") accuracy: String,
	                                @Field("listUuid") listUuid: String,
	                                @Field("uuid") cardUuid: String,
	                                @Field("name") name: String,
	                                @Field("code") code: String,
	                                @Field("codeType") codeType: String,
	                                @Field("retailer") retailer: String,
	                                @Field("showOnMain") showOnMain: Boolean,
	                                @Field("backgroundColor") backgroundColor: String): Single<Response<Boolean>>
}
