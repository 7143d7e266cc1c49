/*
 * Turns tracking events into one batch request, posts it through the Retrofit tracking service,
 * and exposes the outcome as a Single of NetworkResult. The response text is handed to
 * TrackEventsCallback, which turns it into Unit.
 */
package ch.evtevex.bring.tracking.bringtracking.rest.service

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.BringTrackingEventRequest
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.BringTrackingRequest
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.RetrofitBringTrackingService
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/**
 * Sends queued tracking events to the tracking backend in one request.
 */
class BringTrackingService @Inject constructor(
    val restService: RetrofitBringTrackingService,
    val crashReporting: BringCrashReporting
) {

    /**
     * The response text carries nothing the app needs, so a success holds Unit.
     */
    fun trackEvents(trackingEvents: List<BringTrackingEvent>): Single<NetworkResult<Unit>> {
        // Each event becomes one item, in list order. The timestamp is sent as its toString text
        // and the metric type as its enum name. An empty list still yields a request with no
        // items.
        val request = BringTrackingRequest(trackingEvents.map { event ->
            BringTrackingEventRequest(
                t = event.timestamp.toString(),
                mt = event.metricType.name,
                c = event.category,
                a = event.action,
                l = event.label,
                v = event.value
            )
        })
        // The whole batch goes out in a single call.
        return restService.trackEvent(request).mapNetworkResponse(TrackEventsCallback)
    }
}
