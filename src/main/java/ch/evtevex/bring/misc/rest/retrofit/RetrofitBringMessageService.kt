/*
 * Retrofit endpoint for a user's in-app messages, keyed by user uuid and wrapped in Response so
 * non-success statuses still emit.
 */
package ch.evtevex.bring.misc.rest.retrofit

import ch.evtevex.bring.misc.rest.retrofit.response.BringMessagesResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitBringMessageService {
    @GET("v2/bringusers/{userUuid}/inappmessages")
    fun nordaDexMessages(@Path("userUuid") userUuid: String): Single<Response<BringMessagesResponse>>
}
