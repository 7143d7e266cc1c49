/*
 * Declares a Retrofit POST that sends a BringCreateShortDynamicLinkRequest body and emits the full
 * HTTP Response, so non-2xx statuses arrive as values, not errors.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RetrofitBringDeeplinkService {

    @POST("v2/bringdeeplinks/shortdynamiclinks")
    @Headers("Accept: application/json")
    fun createShortDynamicLink(@Body request: BringCreateShortDynamicLinkRequest): Single<Response<BringCreateShortDynamicLinkResponse>>
}
