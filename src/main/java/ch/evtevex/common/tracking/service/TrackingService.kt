package ch.evtevex.common.tracking.service

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService
import javax.inject.Inject

/**
 * Holds the REST client and crash reporting; declares no methods of its own.
 */
class TrackingService @Inject constructor(
  val restService: RetrofitTrackingService,
  val crashReporting: BringCrashReporting) {

}
