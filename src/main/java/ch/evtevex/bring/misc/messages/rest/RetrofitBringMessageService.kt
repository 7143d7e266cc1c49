/*
 * Declares the Retrofit GET that fetches a user's in-app messages. It returns the whole Response
 * so the status can be checked.
 */
package ch.evtevex.bring.misc.messages.rest

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitBringMessageService {

	@Headers("Accept: application/json")
	@GET("v2/bringusers/{userUuid}/inappmessages")
	fun nordaDexMessages(@Path("userUuid") userUuid: String): Single<Response<BringMessagesResponse>>
}
