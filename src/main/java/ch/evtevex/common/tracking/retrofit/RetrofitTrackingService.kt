/*
 * Declares one Retrofit endpoint that POSTs a TrackingRequest body to v1/events, emitting the raw
 * Response.
 */
package ch.evtevex.common.tracking.retrofit

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitTrackingService {

	@POST("v1/events")
	fun trackEvent(@Body request: TrackingRequest): Single<Response<String>>
}
