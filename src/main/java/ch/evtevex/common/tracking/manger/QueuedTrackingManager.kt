/*
 * Buffers sample tracking events in an ObjectQueue and sends them to the TrackingService in
 * batches on trackingScheduler. Enqueueing adds an event and asks the work manager for a delayed
 * TrackingWorker run. triggerTracking reads the queue, skips events already marked in flight,
 * sends the rest and, depending on the result, rewrites the queue without them. Both paths share
 * the ObjectQueue under one lock, while the in-flight set stops overlapping runs from sending the
 * same event twice. Every outcome of a send removes its events from the in-flight set.
 */
package ch.evtevex.common.tracking.manger

import android.annotation.SuppressLint
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.tracking.model.TrackingEvent
import ch.evtevex.common.tracking.model.TrackingMetricType
import ch.evtevex.common.tracking.service.TrackingService
import ch.evtevex.common.tracking.worker.TrackingWorker
import com.squareup.tape2.ObjectQueue
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Scheduler
import org.joda.time.DateTime
import timber.log.Timber
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * a tracking manager that queues tracking events and sends them in batches.
 * events are removed from the queue once a send has succeeded or failed, except for network exceptions other than socket timeouts, which keep the events in the queue.
 */
internal class QueuedTrackingManager(
    private val trackingEventQueue: ObjectQueue<TrackingEvent>,
    private val trackingScheduler: Scheduler,
    private val workManager: BringWorkManager,
    private val trackingService: TrackingService,
    private val crashReporting: BringCrashReporting,
    private val batchSendIntervalInSeconds: Long,
) : TrackingManager {
    /** contains the [TrackingEvent]s sent to the server that are still being processed. */
    private val trackingEventsSentToServerForProcessing: ConcurrentLinkedQueue<TrackingEvent> = ConcurrentLinkedQueue()

    /**
     * Guards every read and rewrite of trackingEventQueue. Without it, an event added by
     * enqueueSampleDBBringTracking between the copy and the clear of a rebuild would be erased.
     */
    private val lock = Any()

    /**
     * Builds the event with the current time and the SAMPLE type, then adds it off the caller's
     * thread. Nothing is sent here.
     */
    override fun enqueueSampleDBBringTracking(category: String, action: String, label: String, value: String) {
        val event = TrackingEvent(DateTime.now(), TrackingMetricType.SAMPLE, category, action, label, value)

        Single
            .fromCallable {
                synchronized(lock) {
                    trackingEventQueue.add(event)
                }
                // The event is returned only so that the success callback can log it.
                event
            }
            .subscribeOn(trackingScheduler)
            .subscribe(
                {
                    Timber.i("enqueued tracking --> queue depth " + trackingEventQueue.size() + ": event " + it + " ")
                    // Each enqueue requests the delayed TrackingWorker under one fixed work name,
                    // batchSendIntervalInSeconds from now.
                    workManager.scheduleDelayedWork(
                        "bring-job-bring-tracking-job",
                        batchSendIntervalInSeconds,
                        TimeUnit.SECONDS, TrackingWorker::class.java
                    )
                },
                { t -> crashReporting.logAndReport("BringQueuedTrackingManager", t, "failure enqueueing tracking event $event") }
            )
    }

    /**
     * Sends one batch, which is a snapshot of the queue minus the events already in flight. The
     * result decides whether the batch leaves the queue, and only a NetworkException that is not a
     * socket timeout keeps it.
     */
    @SuppressLint("CheckResult")
    override fun triggerTracking() {
        Single.fromCallable {
            val trackingEvents = synchronized(lock){
                // The copy is taken under the lock so that the filter and the send below work on a
                // fixed list while enqueueing goes on.
                trackingEventQueue.toList()
            }
            Timber.i("${trackingEvents.size} tracking events to In the queue: $trackingEvents")
            // Example: a queue of [A, B, C] with A still in flight from an earlier run gives the
            // batch [B, C].
            val trackingEventsToSend = trackingEvents.filter { !trackingEventsSentToServerForProcessing.contains(it) }
            Timber.i("${trackingEventsToSend.size} tracking events to send: $trackingEventsToSend")
            // The whole batch is marked in flight before sending. Every branch below removes the
            // batch again.
            trackingEventsSentToServerForProcessing.addAll(trackingEventsToSend)
            // An empty batch is dropped by the filter below, so the run ends with no network call
            // and no final log.
            trackingEventsToSend
        }
            .subscribeOn(trackingScheduler)
            .filter { trackingEvents -> trackingEvents.isNotEmpty() }
            .flatMapSingle { trackingEvents ->
                trackingService.trackEvents(trackingEvents)
                    .doOnSuccess { result: NetworkResult<Any?> ->

                        when (result) {
                            is NetworkResult.Success -> {
                                Timber.i("successfully executed tracking --> clearing queue")
                                synchronized(lock) {
                                    // The rebuild keeps the order: with a queue of [A, B, C, D]
                                    // and the batch [B, C], the copy becomes [A, D] and is written
                                    // back. removeAll also drops any other entry that is equal to
                                    // a sent event.
                                    val entriesCopy = trackingEventQueue.asList().toMutableList()
                                    trackingEventQueue.clear()
                                    entriesCopy.removeAll(trackingEvents)
                                    entriesCopy.forEach { trackingEventQueue.add(it) }
                                }
                                // This removal comes after the queue rewrite, so a concurrent run
                                // still sees these events as in flight until they have left the
                                // queue.
                                trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                            }
                            is NetworkResult.Failure.NetworkException -> {
                                val t = result.throwable

                                // A socket timeout is treated as final, and the batch is dropped
                                // from the queue, unlike with other network exceptions.
                                if (result.exception is SocketTimeoutException) {
                                    crashReporting.logAndReport(
                                        "BringQueuedTrackingManager",
                                        t,
                                        "tracking failed due to socket timeout exception --> clearing queue"
                                    )
                                    synchronized(lock) {
                                        val entriesCopy = trackingEventQueue.asList().toMutableList()
                                        trackingEventQueue.clear()
                                        entriesCopy.removeAll(trackingEvents)
                                        entriesCopy.forEach { trackingEventQueue.add(it) }
                                    }
                                    trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                                } else {
                                    // These events stay in the persistent queue and are no longer
                                    // marked in flight, so a later run sends them again.
                                    crashReporting.logAndReport(
                                        "BringQueuedTrackingManager",
                                        t,
                                        "tracking failed due to network exception --> not clearing queue"
                                    )
                                    // do not clear the queue
                                    trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                                }
                            }
                            is NetworkResult.Failure -> {
                                // Any other Failure subtype also drops the batch. Because this
                                // branch follows NetworkException, it only sees the remaining
                                // failures.
                                val t = result.throwable
                                crashReporting.logAndReport(
                                    "BringQueuedTrackingManager",
                                    t,
                                    "tracking failed due to other failure --> clearing queue"
                                )
                                synchronized(lock) {
                                    val entriesCopy = trackingEventQueue.asList().toMutableList()
                                    trackingEventQueue.clear()
                                    entriesCopy.removeAll(trackingEvents)
                                    entriesCopy.forEach { trackingEventQueue.add(it) }
                                }
                                trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                            }
                        }
                    }
                    .doOnError { e ->
                        synchronized(lock) {
                            // An error from trackEvents itself drops the batch the same way. The
                            // error then still reaches the subscriber's error callback, which
                            // reports it a second time.
                            val entriesCopy = trackingEventQueue.asList().toMutableList()
                            trackingEventQueue.clear()
                            entriesCopy.removeAll(trackingEvents)
                            entriesCopy.forEach { trackingEventQueue.add(it) }
                        }
                        trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                        crashReporting.logAndReport(
                            "BringQueuedTrackingManager",
                            e,
                            "failure in tracking run --> queue depth " + trackingEventQueue.size()
                        )
                    }
            }
            .subscribe(
                {
                    // Any result that is not a Success is logged as an error here, including the
                    // failures whose batch was dropped.
                    if (it is NetworkResult.Success) {
                        // The queue depth is read outside the lock, so it may already include
                        // events that were enqueued after this batch.
                        Timber.i("finished tracking run --> queue depth " + trackingEventQueue.size())
                    } else {
                        Timber.e("failure during tracking run --> queue depth " + trackingEventQueue.size())
                    }
                },
                { t ->
                    crashReporting.logAndReport(
                        "BringQueuedTrackingManager",
                        t,
                        "failure in tracking run --> queue depth " + trackingEventQueue.size()
                    )
                }
            )
    }
}
