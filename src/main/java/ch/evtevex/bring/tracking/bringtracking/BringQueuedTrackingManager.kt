/*
 * Queues tracking events in a tape ObjectQueue and later uploads them together as one batch. Every
 * enqueue path ends in enqueueBringTrackingInternal, which adds the event on trackingScheduler.
 * triggerTracking snapshots the queue on that same scheduler and posts the snapshot through
 * trackingService. After a NetworkResult.Success it removes only as many head entries as it sent.
 * Failures in either path go to crashReporting rather than to the caller, and the nested worker
 * hands this manager type to BringBaseTrackingWork.
 */
package ch.evtevex.bring.tracking.bringtracking

import android.annotation.SuppressLint
import ch.evtevex.bring.work.BringWorkerFactory
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent
import ch.evtevex.bring.tracking.bringtracking.model.TrackingMetricType
import ch.evtevex.bring.tracking.bringtracking.rest.service.BringTrackingService
import ch.evtevex.bring.tracking.tracking.BringBaseTrackingWork
import ch.evtevex.bring.work.BringWorkManager
import com.squareup.tape2.ObjectQueue
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import org.joda.time.DateTime

class BringQueuedTrackingManager(
        private val trackingEventQueue: ObjectQueue<BringTrackingEvent>,
        private val trackingScheduler: Scheduler,
        private val workManager: BringWorkManager,
        private val trackingService: BringTrackingService,
        private val crashReporting: BringCrashReporting,
        private val batchSendIntervalInSeconds: Long) : BringTrackingManager {

    @SuppressLint("CheckResult")
    fun enqueueBringTrackingInternal(event: BringTrackingEvent) {
        // The add runs inside the callable so queue I/O happens on trackingScheduler. The caller
        // returns at once and never learns whether the add succeeded.
        SingleFromCallable { trackingEventQueue.add(event) }
                .subscribeOn(trackingScheduler)
                .subscribe({ }, { error -> crashReporting.logAndReport(error, "failed to enqueue tracking event $event") })
    }

    override fun enqueueSampleDBBringTracking(category: String, action: String, label: String, value: String) {
        // The timestamp is taken here, at enqueue time, not when the batch is later sent.
        enqueueBringTrackingInternal(BringTrackingEvent(DateTime.now(), TrackingMetricType.SAMPLE, category, action, label, value))
    }

    override fun enqueueTrackingEvent(trackingEvent: BringTrackingEvent) {
        enqueueBringTrackingInternal(trackingEvent)
    }

    // Sends all queued events as one batch and removes them from the queue once sent
    @SuppressLint("CheckResult")
    override fun triggerTracking() {
        // An empty snapshot is filtered out, so no request is made. Because adds go to the tail,
        // events queued after the snapshot survive the removal. For example, if 3 events are
        // snapshotted and 2 arrive during the upload, a success removes 3 and leaves 2. Any
        // non-Success result removes nothing, so the same events are resent on the next trigger.
        SingleFromCallable { trackingEventQueue.asList() }
                .subscribeOn(trackingScheduler)
                .filter { events -> events.isNotEmpty() }
                .flatMapSingle { events -> trackingService.trackEvents(events).map { result -> events to result } }
                .doOnSuccess { (events, result) -> if (result is NetworkResult.Success) trackingEventQueue.remove(events.size) }
                .subscribe({ }, { error -> crashReporting.logAndReport(error, "failed to send tracking events") },
                           Functions.EMPTY_ACTION)
    }

    /**
     * WorkManager supplies appContext and params, while dependency injection supplies the manager.
     * The assisted Factory lets a BringWorkerFactory build the worker with both.
     */
    class BringTrackingWorker @AssistedInject constructor(@Assisted appContext: Context, @Assisted params: WorkerParameters, trackingTrigger: BringTrackingManager) : BringBaseTrackingWork<BringTrackingManager>(appContext, params, trackingTrigger) {

        @AssistedFactory
        interface Factory : BringWorkerFactory {
            override fun create(context: Context, workerParams: WorkerParameters): BringTrackingWorker
        }
    }

}
