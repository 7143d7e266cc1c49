/*
 * Declares the Retrofit endpoint that posts a brochure event for a user as a form-encoded body and
 * returns the HTTP response in an RxJava Single.
 */
package ch.evtevex.common.lib.rest.retrofit.service

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RetrofitBringUserEventService {
	@POST("v2/bringuserprofiles/events/brochures")
	@FormUrlEncoded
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
}
