/*
 * Batches offer tracking events in a persistent tape queue and uploads them through a Retrofit
 * service. track appends each event on the tracking scheduler, then asks the work manager for an
 * immediate or a delayed run under one unique task id, based on how many queued events are not yet
 * in flight. triggerTracking snapshots the unsent events, marks them in flight, maps them to
 * request objects and posts them with the current country. A success removes the sent events from
 * both the tape queue and the in-flight set, while a failure only unmarks them so that a later run
 * sends them again.
 */
package ch.evtevex.common.offers.tracking

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.WorkerParameters

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.GeoLocationProvider
import ch.evtevex.common.offers.tracking.model.OfferistaTrackingData
import ch.evtevex.common.offers.tracking.model.OfferistaTrackingRequest
import ch.evtevex.common.offers.tracking.model.OfferistaTrackingRequest.Strategy
import ch.evtevex.common.offers.tracking.model.OfferistaTrackingRequest.TrackingLocation
import ch.evtevex.common.tracking.worker.BaseTrackingWork

import com.squareup.tape2.ObjectQueue

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler

import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

import org.joda.time.format.ISODateTimeFormat

import timber.log.Timber

/**
 * CheckResult is suppressed for the Disposables that track and triggerTracking discard.
 */
@SuppressLint("CheckResult")
class OfferistaBatchedTrackingHandler(
    private val trackingEventQueue: ObjectQueue<OfferistaTrackingData>,
    private val trackingScheduler: ExecutorScheduler,
    private val trackingRetrofitService: RetrofitOfferistaTrackingService,
    private val trackingWorkManager: BringWorkManager,
    private val locationProvider: LocationProvider
) : OfferistaBatchedTrackingContract {

    // Date formatter for timestamps in tracking json
    private val iso8601Format = ISODateTimeFormat.dateTimeNoMillis()

    // Keep track of the queue items marked for processing and forbid sending them to server again
    private val trackingEventsSentToServerForProcessing = ConcurrentLinkedQueue<OfferistaTrackingData>()
    /**
     * Guards every access to trackingEventQueue; the in-flight set is concurrent and is touched
     * outside the lock as well.
     */
    private val lock = Any()

    /**
     * The tape queue is rebuilt, not edited in place: copied, cleared and refilled without the
     * sent events. removeAll drops every equal entry, so duplicates of a sent event go too. An
     * IOException thrown here inside doOnSuccess turns the run into an error, which then also
     * reaches retrySendAfterAWhile.
     */
    @Throws(IOException::class)
    fun clearQueues(trackingEvents: List<OfferistaTrackingData>) {
        Timber.i("Trying to clear the queue -- Thread is locked!")
        synchronized(lock) {
            val newRead = trackingEventQueue.asList().toMutableList()
            trackingEventQueue.clear()
            newRead.removeAll(trackingEvents)
            for (item in newRead) {
                trackingEventQueue.add(item)
            }
        }
        trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
    }

    /**
     * Leaves the events in the tape queue and only unmarks them, so the next triggerTracking
     * snapshot picks them up again; this method schedules no run itself.
     */
    fun retrySendAfterAWhile(trackingEvents: List<OfferistaTrackingData>) {
        trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
    }

    /**
     * The append and the scheduling both run on trackingScheduler, not on the caller's thread; if
     * the append fails, the error is only logged and the event is not queued.
     */
    override fun track(data: OfferistaTrackingData) {
        Single.fromCallable {
            synchronized(lock) {
                trackingEventQueue.add(data)
            }
            data
        }
            .subscribeOn(trackingScheduler)
            .subscribe(
                { trackingData ->
                    Timber.i("enqueued tracking --> queue depth " + trackingEventQueue.size() + ": event " + trackingData + " ")
                    // Counts queued events not yet in flight. For example, 45 queued with 3 in
                    // flight gives 42, which is above 40 and requests immediate network work; 40
                    // or fewer waits the 10-second delay.
                    if (trackingEventQueue.size() - trackingEventsSentToServerForProcessing.size > BATCH_SIZE_THRESHOLD) {
                        trackingWorkManager.scheduleImmediateNetworkWork(
                            UNIQUE_TASK_ID,
                            OfferistaTrackingWorker::class.java
                        )
                    } else {
                        trackingWorkManager.scheduleDelayedWork(
                            UNIQUE_TASK_ID,
                            DEFAULT_FLUSH_INTERVAL_SECONDS.toLong(),
                            TimeUnit.SECONDS,
                            OfferistaTrackingWorker::class.java
                        )
                    }
                    Timber.i("scheduled tracker job")
                }
            ) { t: Throwable ->
                Timber.e(
                    t,
                    "failed to enqueued tracking --> queue depth " + trackingEventQueue.size() + ": event " + data
                )
            }
    }

    override fun triggerTracking() {
        // Collect the queued events that are not in flight yet and mark them as sent
        Single.fromCallable {
            // The snapshot is taken, filtered and marked under the lock. Events are marked before
            // the request goes out, so an overlapping run skips them.
            synchronized(lock) {
                // filterNot relies on the equality of OfferistaTrackingData, so an event equal to
                // one already in flight is skipped as well.
                val pendingEvents = trackingEventQueue.asList()
                    .filterNot { trackingEventsSentToServerForProcessing.contains(it) }
                trackingEventsSentToServerForProcessing.addAll(pendingEvents)
                // An empty snapshot is filtered out below, which completes the Maybe without
                // success, so no request is sent and neither log line runs.
                pendingEvents
            }
        }
            .subscribeOn(trackingScheduler)
            .filter { it.isNotEmpty() }
            .flatMapSingle { queuedEventList: List<OfferistaTrackingData> ->
                val offersTrackingRequestList = queuedEventList.map { trackingData ->
                    OfferistaTrackingRequest(
                        type = trackingData.type.name,
                        objectId = trackingData.objectId,
                        brochurePage = trackingData.brochurePage,
                        duration = trackingData.duration,
                        target = trackingData.target,
                        timestamp = trackingData.createdAt.toString(iso8601Format),
                        trackUuid = trackingData.trackUuid,
                        relatedTrackUuid = trackingData.relatedTrackUuid,
                        location = trackingData.location.let {
                            // Any provider other than these three is sent as FALLBACK.
                            val strategy = when (it.provider) {
                                GeoLocationProvider.DEVICE -> Strategy.DEVICE
                                GeoLocationProvider.IP_ADDRESS -> Strategy.IP_ADDRESS
                                GeoLocationProvider.USER_INPUT -> Strategy.USER_INPUT
                                else -> Strategy.FALLBACK
                            }
                            TrackingLocation(
                                latitude = it.latitude,
                                longitude = it.longitude,
                                strategy = strategy
                            )
                        },
                        client = trackingData.client,
                        userUuid = trackingData.userUuid
                    )
                }
                // The whole batch goes out in one call. Success clears exactly these events, and
                // any error unmarks them so they stay queued for a later run.
                trackingRetrofitService.track(
                    offersTrackingRequestList,
                    locationProvider.country
                )
                    .mapNetworkResponse({ it }, "")
                    .doOnSuccess { clearQueues(queuedEventList) }
                    .doOnError { retrySendAfterAWhile(queuedEventList) }
            }.subscribe({
                Timber.i("finished tracking run --> queue depth " + trackingEventQueue.size())
            }) { throwable: Throwable ->
                Timber.e(
                    throwable,
                    "failure in tracking run --> queue depth " + trackingEventQueue.size()
                )
            }
    }

    /**
     * track hands this worker class to the work manager; it receives the contract that this
     * handler implements.
     */
    class OfferistaTrackingWorker(
        appContext: Context,
        parameters: WorkerParameters,
        trackingTrigger: OfferistaBatchedTrackingContract
    ) : BaseTrackingWork<OfferistaBatchedTrackingContract>(
        appContext,
        parameters,
        trackingTrigger
    )

    companion object {
        private const val UNIQUE_TASK_ID = "bring-job-bring-offers-tracking-job"
        /**
         * The comparison is strictly greater-than, so immediate work starts only once 41 or more
         * events are pending.
         */
        const val BATCH_SIZE_THRESHOLD = 40
        const val DEFAULT_FLUSH_INTERVAL_SECONDS = 10
    }
}
