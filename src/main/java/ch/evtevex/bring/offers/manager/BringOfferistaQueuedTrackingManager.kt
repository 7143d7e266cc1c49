/*
 * Stores brochure tracking events in a tape ObjectQueue on the tracking scheduler, then sends them
 * in one batch to the Offerista service when tracking is triggered. The queue is shared by track
 * and triggerTracking. Events leave it only after a send succeeds, so after a failure they wait
 * for the next trigger. An atomic flag stops two sends from overlapping. The nested worker passes
 * this manager to the base tracking work as its trigger.
 */
package ch.evtevex.bring.offers.manager

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.WorkerParameters

import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.tracking.tracking.BringBaseTrackingWork
import ch.evtevex.bring.work.BringWorkManager

import com.squareup.tape2.ObjectQueue

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

@SuppressLint("CheckResult")
class BringOfferistaQueuedTrackingManager(
    val trackingEventQueue: ObjectQueue<BringBrochureTracking>,
    val trackingScheduler: Scheduler,
    val workManager: BringWorkManager,
    val offeristaService: BringOfferistaService
) : BringOfferistaBatchedTrackingManager {

    /**
     * Returns at once; the add runs on trackingScheduler, and if it fails the event is only
     * logged, not kept.
     */
    override fun track(brochureTracking: BringBrochureTracking) {

        Single.fromCallable {
            trackingEventQueue.add(brochureTracking)
            Timber.d("added to queue: $brochureTracking")
        }
            .subscribeOn(trackingScheduler)
            .subscribe(
                { Timber.d("successfully added tracking event, queue size: ${trackingEventQueue.size()}") }
            ) { throwable ->
                Timber.e(throwable, "error adding $brochureTracking to queue")
            }
    }

    /**
     * True while a send chain runs; doFinally resets it whether the chain succeeds, fails, finds
     * an empty queue or is disposed.
     */
    private val trackingInFlight = AtomicBoolean(false)

    override fun triggerTracking() {
        // Only one send runs at a time; events queued meanwhile go out with a later trigger.
        if (!trackingInFlight.compareAndSet(false, true)) return
        // If the queue is empty, the filter completes the chain without calling the service, and
        // doFinally still clears the flag.
        Single.fromCallable { trackingEventQueue.size() }
            .subscribeOn(trackingScheduler)
            .filter { queueSize -> queueSize > 0 }
            .flatMapSingle { queueSize ->
                // Send all queued events; the count is passed on so they can be dequeued afterwards
                val bringBrochureTrackingList = trackingEventQueue.peek(queueSize)
                // The send's result is replaced by the peeked count, so only that many events are
                // removed. With 5 events queued and 2 added during the call, remove(5) leaves 2.
                offeristaService.track(bringBrochureTrackingList).map { queueSize }
            }
            .doOnSuccess { sentEvents -> Timber.d("called tracking-api with $sentEvents events") }
            .doFinally { trackingInFlight.set(false) }
            .subscribe(
                { sentEvents -> trackingEventQueue.remove(sentEvents) }
            ) { throwable ->
                Timber.e(throwable, "error while calling tracking-api, ${trackingEventQueue.size()} events stay queued")
            }
    }

    class BringOffersTrackingWorker(
        appContext: Context,
        params: WorkerParameters,
        trackingTrigger: BringOfferistaBatchedTrackingManager
    ) : BringBaseTrackingWork<BringOfferistaBatchedTrackingManager>(appContext, params, trackingTrigger)

}
