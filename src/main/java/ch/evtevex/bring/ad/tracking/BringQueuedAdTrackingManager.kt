/*
 * Sends ad tracking events to their tracker URLs and to analytics, either right away or by
 * draining a persistent tape2 queue. executeTracking fills placeholder tokens in each tracker URL
 * on the injected scheduler, then passes the rewritten event to processTracking. triggerTracking
 * walks the queue, processes each stored event as it was stored, and removes it once processed.
 * processTracking serves both paths and catches every Throwable itself, so failures go to crash
 * reporting instead of the Rx error handlers.
 */
package ch.evtevex.bring.ad.tracking

import android.annotation.SuppressLint

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent
import ch.evtevex.bring.tracking.bringtracking.model.TrackingMetricType
import ch.evtevex.bring.tracking.bringtracking.model.TrackingTargetType
import ch.evtevex.bring.tracking.bringtracking.rest.service.BringTrackingService
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import com.google.common.base.Optional
import com.squareup.tape2.ObjectQueue

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import org.joda.time.DateTime

import timber.log.Timber

import java.util.UUID

/**
 * The queue is read and shrunk only by triggerTracking; executeTracking never touches it.
 */
class BringQueuedAdTrackingManager constructor(private val trackingEventQueue: ObjectQueue<BringAdTrackingEvent>,
                                               private val scheduler: Scheduler,
                                               private val adTrackerUrlHandler: BringAdTrackerUrlHandler,
                                               private val jobScheduler: BringJobScheduler,
                                               private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                               private val crashReporting: BringCrashReporting,
                                               private val trackingService: BringTrackingService,
                                               private val advertisingIdProvider: BringAdvertisingIdProvider) : BringAdTrackingManager {
    
    // replacement values are computed anew for every tracker url
    private val bringTrackerParameterReplacers: Map<String, () -> String> = mapOf(
            "[BRING_TIMESTAMP]" to { System.currentTimeMillis().toString() },
            "[BRING_CACHEBUSTER]" to { UUID.randomUUID().toString() },
            "[BRING_AD_ID]" to { advertisingIdProvider.advertisingSystemSettings.takeIf(Optional<*>::isPresent)?.get()?.advertisingId.orDefaultIfBlank("") }
    )
    
    @SuppressLint("CheckResult")
    override fun executeTracking(trackingEvent: BringAdTrackingEvent) {
        // fromCallable defers the URL rewriting until subscription, so the replacement also runs
        // on the injected scheduler rather than the caller's thread.
        Single.fromCallable { getAdTrackingWithReplacedParameters(trackingEvent) }
                .subscribeOn(scheduler)
                .doOnSuccess { processTracking(it) }
                .subscribe(
                        { byConstantEventsTracking -> Timber.i("executed tracking: event $byConstantEventsTracking") },
                        { error -> Timber.e(error, "failed to execute tracking: event $trackingEvent") }
                )
    }
    
    /**
     * Returns a copy with only trackerUrls changed; for example
     * "a?t=[BRING_TIMESTAMP]&cb=[BRING_CACHEBUSTER]" becomes "a?t=<current millis>&cb=<random
     * UUID>", and URLs without tokens pass through unchanged.
     */
    fun getAdTrackingWithReplacedParameters(trackingEvent: BringAdTrackingEvent): BringAdTrackingEvent {
        return trackingEvent.copy(
                trackerUrls = trackingEvent.trackerUrls.map { url ->
                    var urlWithReplacedParams = url
                    bringTrackerParameterReplacers.forEach { (key, replacement) ->
                        if (urlWithReplacedParams.contains(key)) {
                            // The contains check keeps the replacer from running, including the
                            // advertising id lookup, when the token is absent; replace swaps every
                            // occurrence with one computed value, so a token repeated in a URL
                            // gets the same value each time.
                            urlWithReplacedParams = urlWithReplacedParams.replace(key, replacement())
                        }
                    }
                    urlWithReplacedParams
                }
        )
    }
    
    @SuppressLint("CheckResult")
    override fun triggerTracking() {
        // The iterator is shared with the subscriber below, which removes the element just
        // emitted.
        val iterator = trackingEventQueue.iterator()
        // Queue depth is reported on the calling thread before draining starts.
        googleAnalyticsTracker.trackInsightsEvent("AdTrackingManager", "QueueDepth-${trackingEventQueue.size()}")
        Observable.create<BringAdTrackingEvent> { emitter ->
            Timber.i("trigger tracking --> queue depth ${trackingEventQueue.size()}")
            // Emission is synchronous, so each event passes through processTracking and
            // iterator.remove() before hasNext is asked again; if an error stops the stream, the
            // events not yet removed stay queued for the next trigger.
            while (iterator.hasNext()) {
                emitter.onNext(iterator.next())
            }
            emitter.onComplete()
        }
                .subscribeOn(scheduler)
                .doOnNext { event -> processTracking(event) }
                .doOnNext { event -> Timber.i("executed tracking --> queue depth ${trackingEventQueue.size()}: event $event") }
                .subscribe(
                        { iterator.remove() },
                        { error -> crashReporting.logAndReport(error, "failure in tracking --> queue depth ${trackingEventQueue.size()}") },
                        { Timber.i("finished tracking run --> queue depth ${trackingEventQueue.size()}") }
                )
    }
    
    private fun processTracking(adTrackingEvent: BringAdTrackingEvent) {
        try {
            
            // Only for this exact campaign name, each analytics event is also sent to the bring
            // tracking service as a SAMPLE metric under "AdTrackingTest".
            if (adTrackingEvent.campaign == "Example Detergent Campaign (D) KW37-KW44") {
                adTrackingEvent.googleAnalyticsTrackingEvents.forEach {
                    try {
                        // blockingGet holds the current scheduler thread until the service call
                        // finishes or fails.
                        trackingService.trackEvents(listOf(BringTrackingEvent(
                                DateTime.now(),
                                TrackingTargetType.DB,
                                0,
                                TrackingMetricType.SAMPLE,
                                "AdTrackingTest",
                                it.action,
                                it.label,
                                ""
                        ))).blockingGet()
                    } catch (e: Throwable) {
                        // The inner catch keeps one failed service call from skipping the
                        // remaining events or the tracker URL calls below.
                        crashReporting.logAndReport(e, "failed tracking $adTrackingEvent to bring-tracking")
                    }
                }
            }
            
            // URLs are handed to the handler in list order.
            adTrackingEvent.trackerUrls.forEach { adTrackerUrlHandler.call(it) }
            adTrackingEvent.googleAnalyticsTrackingEvents.forEach {
                when {
                    // A blank UTM URI selects the overload without a uri argument.
                    it.uriWithUTMParams.isBlank() -> {
                        googleAnalyticsTracker.trackAdvertisingEvent(
                                action = it.action,
                                label = it.label
                        )
                    }
                    else                          -> {
                        googleAnalyticsTracker.trackAdvertisingEvent(
                                action = it.action,
                                label = it.label,
                                uri = it.uriWithUTMParams
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // Because everything is caught here, a failed event still counts as processed, so
            // triggerTracking removes it from the queue.
            crashReporting.logAndReport(e, "failed processing tracking event $adTrackingEvent")
        }
    }
    
}
