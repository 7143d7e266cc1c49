/*
 * Buffers Offerista tracking events in a persistent tape queue and uploads them in batches through
 * a Retrofit service, scheduled through WorkManager. track appends an event under the lock and
 * schedules the worker either immediately or after a delay. triggerTracking snapshots the queue,
 * skips items already in flight, marks the rest and sends them in one request with the current
 * country. The result decides whether the sent items are removed from the tape queue or only
 * unmarked so a later run sends them again.
 */
package ch.evtevex.common.offers.tracking.offerista

import ch.evtevex.bring.work.BringWorkerFactory
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import android.annotation.SuppressLint
import android.content.Context

import androidx.work.WorkerParameters

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.GeoLocationProvider
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingData
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingRequest
import ch.evtevex.common.tracking.worker.BaseTrackingWork

import com.squareup.tape2.ObjectQueue

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Scheduler

import java.util.concurrent.ConcurrentLinkedQueue

import org.joda.time.format.ISODateTimeFormat

import timber.log.Timber

/**
 * Both public methods subscribe and discard the returned Disposable, so their work runs
 * fire-and-forget on trackingScheduler; the lint suppression covers those unused results.
 */
@SuppressLint("CheckResult")
class OfferistaBatchedTrackingHandler constructor(
    private val trackingEventQueue: ObjectQueue<OfferistaTrackingData>,
    private val trackingScheduler: Scheduler,
    private val trackingRetrofitService: RetrofitOfferistaTrackingService,
    private val trackingWorkManager: BringWorkManager,
    private val locationProvider: LocationProvider

) : OfferistaBatchedTrackingContract {

    /**
     * Formats createdAt as ISO 8601 without milliseconds for every outgoing request.
     */
    private val iso8601Format = ISODateTimeFormat.dateTimeNoMillis()
    /**
     * Holds items that a triggerTracking run has taken but not yet resolved; it keeps concurrent
     * runs from sending the same item twice and lowers the depth count in track; matching relies
     * on OfferistaTrackingData equality.
     */
    private val trackingEventsSentToServerForProcessing: ConcurrentLinkedQueue<OfferistaTrackingData> =
        ConcurrentLinkedQueue()

    /**
     * Serialises every multi-step access to trackingEventQueue so the rewrite in clearQueues
     * cannot interleave with an add from track or a snapshot in triggerTracking.
     */
    private val lock = Any()

    /**
     * Drops sent items permanently by copying, wiping and rewriting the queue; e.g. queue [A, B,
     * C] with sent [A, C] ends as [B]; removeAll also drops later queued items equal to a sent
     * one.
     */
    private fun clearQueues(trackingDataList: List<OfferistaTrackingData>) {
        Timber.i("Trying to clear the queue -- Thread is locked!")
        synchronized(lock) {
            val listFromQueue = trackingEventQueue.asList().toMutableList()
            trackingEventQueue.clear() // Wipe the queue to re-write the requests which was failed in the previous network call
            listFromQueue.removeAll(trackingDataList) // Remove all the items that has been sent to the server
            listFromQueue.forEach { trackingEventQueue.add(it) } // Write all the unprocessed request back into the queue to send in another call.

        }
        // Unmarking happens only after the rewrite, so a concurrent run never sees a sent item
        // still queued but no longer in flight.
        trackingEventsSentToServerForProcessing.removeAll(
            trackingDataList.toSet()
        )
    }

    /**
     * Leaves the items in the tape queue and only unmarks them, so the next triggerTracking run
     * picks them up again; no delay is applied here.
     */
    private fun retrySendAfterAWhile(trackingDataList: List<OfferistaTrackingData>) {

        // Removing the items from the inprocess queue so that other processors can proces it.
        trackingEventsSentToServerForProcessing.removeAll(trackingDataList.toSet())
    }


    /**
     * Adds the event on trackingScheduler, then schedules the upload worker; enqueue failures are
     * only logged and no work is scheduled.
     */
    override fun track(brochureTracking: OfferistaTrackingData) {
        Single.fromCallable {
            Timber.i("Track called on data $brochureTracking")
            synchronized(lock) {
                Timber.i("Adding data to queue $brochureTracking")
                trackingEventQueue.add(brochureTracking)
            }
            return@fromCallable brochureTracking

        }
            .subscribeOn(trackingScheduler)
            .subscribe({
                Timber.i(
                    "enqueued tracking --> queue depth ${trackingEventQueue.size()}: event $it "
                )
                // Unsent depth is queue size minus in-flight count; e.g. 45 queued with 3 in
                // flight gives 42, above 40, so work runs immediately, otherwise delayed work with
                // argument 10 is scheduled under the same name.
                if (trackingEventQueue.size() - trackingEventsSentToServerForProcessing.size > 40) {
                    trackingWorkManager.scheduleImmediateNetworkWork(
                        "bring-job-bring-offers-tracking-job",
                        OfferistaTrackingWorker::class.java,
                        emptyMap()
                    )

                } else {
                    trackingWorkManager.scheduleDelayedWork(
                        "bring-job-bring-offers-tracking-job",
                        10,
                        workerClass = OfferistaTrackingWorker::class.java
                    )
                }
                Timber.i("scheduled tracker job")
            }, { enqueueThrowable ->
                Timber.e(
                    enqueueThrowable,
                    "failed to enqueued tracking --> queue depth ${trackingEventQueue.size()}: event $brochureTracking"
                )
            })
    }

    override fun triggerTracking() {
        Single.fromCallable {
            // The snapshot, filter and marking happen under the lock; track can keep adding while
            // this run sends.
            val uniqueList = synchronized(lock) {
                // Snapshot, filter and marking must stay together under the lock so two runs
                // cannot both claim the same item.
                val remaining = trackingEventQueue.toList()
                Timber.i("${remaining.size} tracking events to In the queue: $remaining")
                val unique =
                    remaining.filter { !trackingEventsSentToServerForProcessing.contains(it) }
                Timber.i("${unique.size} tracking events to send: $unique")
                trackingEventsSentToServerForProcessing.addAll(unique)
                unique
            }
            Timber.i("tracking events to send: $uniqueList")
            // An empty list is filtered out below, so the run completes without a network call or
            // a success log.
            return@fromCallable uniqueList
        }
            .subscribeOn(trackingScheduler)
            .filter { it.isNotEmpty() }
            .flatMapSingle { sendTrackingData ->
                val trackingDataRequest = sendTrackingData.map { trackingData ->
                    val strategy: OfferistaTrackingRequest.Strategy = when (trackingData.location.provider) {
                        // Any provider other than these three maps to FALLBACK.
                        GeoLocationProvider.DEVICE -> OfferistaTrackingRequest.Strategy.DEVICE
                        GeoLocationProvider.IP_ADDRESS -> OfferistaTrackingRequest.Strategy.IP_ADDRESS
                        GeoLocationProvider.USER_INPUT -> OfferistaTrackingRequest.Strategy.USER_INPUT
                        else -> OfferistaTrackingRequest.Strategy.FALLBACK
                    }

                    val trackingLocation = OfferistaTrackingRequest.TrackingLocation(
                        trackingData.location.latitude,
                        trackingData.location.longitude, strategy
                    )
                    // Type is sent by its enum name and createdAt as formatted text.
                    OfferistaTrackingRequest(
                        trackingData.type.name, trackingData.objectId,
                        trackingData.brochurePage, trackingData.duration, trackingData.target,
                        trackingData.createdAt.toString(iso8601Format),
                        trackingData.trackUuid, trackingData.relatedTrackUuid,
                        trackingLocation,
                        trackingData.client,
                        trackingData.userUuid
                    )
                }

                // The whole batch goes in one call together with locationProvider.country, and the
                // outcome arrives as a NetworkResult.
                trackingRetrofitService.track(
                    trackingDataRequest,
                    locationProvider.country
                ).mapNetworkResponse({ this }, "")
                    .doOnSuccess {
                        // Success and non-retryable HTTP errors remove the batch from the queue;
                        // other failures keep it for another run.
                        when (it) {
                            is NetworkResult.Success -> {
                                clearQueues(sendTrackingData)
                                Timber.i("executed tracking --> clearing queue")
                            }
                            is NetworkResult.Failure.HttpError<*> -> {
                                when (it.code) {
                                    // 401 and any 5xx keep the batch, e.g. 503; every other code
                                    // such as 404 drops it from the queue.
                                    401 -> retrySendAfterAWhile(sendTrackingData)
                                    in 500..599 -> retrySendAfterAWhile(sendTrackingData)
                                    else -> clearQueues(sendTrackingData)
                                }

                                Timber.e("tracking failed --> HTTP Error")
                            }
                            is NetworkResult.Failure.GenericException, is NetworkResult
                            .Failure.NetworkException -> {
                                // Transport or generic failures keep the items queued and unmark
                                // them for the next run.
                                retrySendAfterAWhile(sendTrackingData)
                                Timber.e("tracking failed --> Retaining the data in the queue")
                            }
                        }
                    }
                    .doOnError {
                        // An error signalled instead of a Failure result also unmarks the batch,
                        // and it still reaches the error handler of subscribe.
                        retrySendAfterAWhile(sendTrackingData)
                        Timber.e("tracking failed --> Retaining the data in the queue")
                    }
            }
            .subscribe({
                Timber.i("finished tracking run --> queue depth ${trackingEventQueue.size()}")
            }, {
                Timber.e(it, "failure in tracking run --> queue depth ${trackingEventQueue.size()}")
            })
    }

    /**
     * Sends the queued Offerista tracking; WorkManager creates it through [Factory].
     */
    class OfferistaTrackingWorker @AssistedInject constructor(
        @Assisted appContext: Context,
        @Assisted params: WorkerParameters,
        trackingTrigger: OfferistaBatchedTrackingContract
    ) : BaseTrackingWork<OfferistaBatchedTrackingContract>(appContext, params, trackingTrigger) {

        /**
         * WorkManager provides context and parameters at creation, while the tracking contract is
         * injected.
         */
        @AssistedFactory
        interface Factory : BringWorkerFactory {
            override fun create(context: Context, workerParams: WorkerParameters): OfferistaTrackingWorker
        }
    }
}
