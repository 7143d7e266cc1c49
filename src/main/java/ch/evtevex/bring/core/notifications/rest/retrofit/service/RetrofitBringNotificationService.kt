/*
 * Declares a Retrofit POST to v2/bringnotifications/lists/{listUuid}. listUuid fills the path, the
 * request is sent as the body, and one raw Response arrives through a Single.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.service

import ch.evtevex.bring.core.notifications.rest.retrofit.request.BringNotificationRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringNotificationService {

	@POST("v2/bringnotifications/lists/{listUuid}")
	fun postNotification(@Path("listUuid") listUuid: String, @Body request: BringNotificationRequest): Single<Response<String>>

}
