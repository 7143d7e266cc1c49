/*
 * Sends brochure events for a user profile and reduces each HTTP reply to a single Boolean.
 * sendBrochureEvent spreads the fields of the request into the Retrofit call, applies the response
 * transformer, and subscribes on the IO scheduler. The Retrofit interface does the network call,
 * and this class only adapts its result.
 */
package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.lib.rest.retrofit.requests.BringUserProfileEventRequest
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserEventService

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Response

import javax.inject.Inject

class BringUserProfileService @Inject constructor(
    private val retrofitService: RetrofitBringUserEventService
) {
    /**
     * Moves the subscription to Schedulers.io(), so the request starts off the caller's thread.
     * Transport errors still arrive as onError, while an HTTP reply of any status arrives as a
     * Boolean.
     */
    fun sendBrochureEvent(eventRequest: BringUserProfileEventRequest): Single<Boolean> {
        return retrofitService.sendEvent(eventRequest.userUuid,
                eventRequest.companyId,
                eventRequest.company,
                eventRequest.source,
                eventRequest.brochureId,
                eventRequest.brochure,
                eventRequest.visitorId,
                eventRequest.variety,
                eventRequest.gender,
                eventRequest.ageRange
        ).compose(mapEventResponse(eventRequest)).subscribeOn(Schedulers.io())
    }

    // Maps the HTTP response to whether the event was accepted by the backend.
    private fun mapEventResponse(eventRequest: BringUserProfileEventRequest): SingleTransformer<Response<Boolean>, Boolean> {
        // The result is true only for a 2xx status whose body is exactly true. A 200 reply with a
        // null or false body gives false, and so does a 500 reply.
        return SingleTransformer { upstream ->
            upstream.map { response -> response.isSuccessful && response.body() == true }
        }
    }
}
