package ch.evtevex.bring.tracking.bringtracking.rest.service

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.RetrofitBringTrackingService

import javax.inject.Inject

/**
 * Only holds the tracking REST service and crash reporting; no methods.
 */
class BringTrackingService @Inject constructor(
    val restService: RetrofitBringTrackingService,
    val crashReporting: BringCrashReporting
) {

}
