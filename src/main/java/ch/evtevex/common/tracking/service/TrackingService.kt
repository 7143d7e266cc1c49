package ch.evtevex.common.tracking.service

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.tracking.model.TrackingEvent
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService
import ch.evtevex.common.tracking.retrofit.TrackingEventRequest
import ch.evtevex.common.tracking.retrofit.TrackingRequest
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Sends queued tracking events to the tracking backend in one request.
 */
class TrackingService @Inject constructor(
  val restService: RetrofitTrackingService,
  val crashReporting: BringCrashReporting) {

  /**
   * The response text carries nothing the app needs, so a success holds Unit.
   */
  fun trackEvents(trackingEvents: List<TrackingEvent>): Single<NetworkResult<Unit>> {
    val request = TrackingRequest(trackingEvents.map { event ->
      TrackingEventRequest(
        t = event.timestamp.toString(),
        mt = event.metricType.name,
        c = event.category,
        a = event.action,
        l = event.label,
        v = event.value
      )
    })
    return restService.trackEvent(request)
      .mapNetworkResponse(TrackingServiceStringCallback())
  }
}
