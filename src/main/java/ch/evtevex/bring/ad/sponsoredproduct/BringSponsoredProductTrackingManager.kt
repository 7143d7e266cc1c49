/*
 * Dispatches a BringAdTrackingEvent built by BringSponsoredProductTrackingCreator, off the
 * caller's thread. First the tracker URLs are passed through the URL handler's parameter
 * replacement. Then the internal events are enqueued, each tracker URL is called, and each GA
 * event is sent, in that order. Failures while dispatching go to crash reporting, and the caller
 * never sees an error.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import android.annotation.SuppressLint
import ch.evtevex.bring.ad.tracking.BringTrackerUrlHandler
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

/**
 * The scheduler decides where both parameter replacement and dispatching run.
 */
class BringSponsoredProductTrackingManager(
        private val scheduler: Scheduler,
        private val adTrackerUrlHandler: BringTrackerUrlHandler,
        private val trackingManager: BringTrackingManager,
        private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
        private val crashReporting: BringCrashReporting) {

    /**
     * Fire and forget: the returned Disposable is not kept, so a running dispatch cannot be
     * cancelled.
     */
    @SuppressLint("CheckResult")
    fun executeTracking(trackingEvent: BringAdTrackingEvent) {
        // Parameter replacement runs inside the Single, so a failure there reaches the error
        // logger and nothing of the event is dispatched. processTracking catches its own errors,
        // so a successful replacement is logged as executed.
        Single.fromCallable { getAdTrackingWithReplacedParameters(trackingEvent) }
                .subscribeOn(scheduler)
                .doOnSuccess { processTracking(it) }
                .subscribe(
                        { Timber.i("executed tracking: event $it") },
                        { Timber.e(it, "failed to execute tracking: event $trackingEvent") }
                )
    }

    /**
     * Returns a copy with rewritten URLs, so the caller's event is left unchanged. The internal
     * and GA lists are carried over as they are.
     */
    private fun getAdTrackingWithReplacedParameters(trackingEvent: BringAdTrackingEvent): BringAdTrackingEvent {
        return trackingEvent.copy(trackerUrls = trackingEvent.trackerUrls.map {
            adTrackerUrlHandler.replaceTrackerParameters(it)
        })
    }

    /**
     * The outer try means a failure while enqueueing or sending to GA skips the remaining steps of
     * this event. Only the URL calls are guarded one by one.
     */
    private fun processTracking(adTrackingEvent: BringAdTrackingEvent) {
        try {
            adTrackingEvent.trackingEvents.forEach { trackingManager.enqueueTrackingEvent(it) }
            adTrackingEvent.trackerUrls.forEach { trackerUrl ->
                try {
                    adTrackerUrlHandler.call(trackerUrl)
                } catch (throwable: Throwable) {
                    crashReporting.logAndReport(throwable, "failed processing tracker url $trackerUrl")
                }
            }
            adTrackingEvent.googleAnalyticsTrackingEvents.forEach {
                // A blank uriWithUTMParams selects the overload without UTM data. Only deeplink
                // adds with a non-null URI reach the three-argument call.
                if (it.uriWithUTMParams.isBlank()) {
                    googleAnalyticsTracker.trackAdvertisingEvent(it.action, it.label)
                } else {
                    googleAnalyticsTracker.trackAdvertisingEvent(it.action, it.label, it.uriWithUTMParams)
                }
            }
        } catch (throwable: Throwable) {
            crashReporting.logAndReport(throwable, "failed processing tracking event $adTrackingEvent")
        }
    }
}
