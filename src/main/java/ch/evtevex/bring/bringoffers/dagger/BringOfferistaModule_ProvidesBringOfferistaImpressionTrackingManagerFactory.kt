/*
 * Builds the Offerista tracking handler on top of a Tape file queue in the app cache directory,
 * storing OfferistaTrackingData through a Moshi converter. get() pulls every dependency, opens the
 * queue file, and passes the queue, a single-thread scheduler, the Retrofit service, the work
 * manager and the location provider to OfferistaBatchedTrackingHandler. If any step throws, the
 * error is reported and a do-nothing contract is returned, so callers always get an instance.
 */
package ch.evtevex.bring.bringoffers.dagger

import android.content.Context

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingContract
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingHandler
import ch.evtevex.common.offers.tracking.offerista.RetrofitOfferistaTrackingService
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingData
import ch.evtevex.common.tracking.MoshiObjectQueueConverter

import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile

import dagger.internal.Factory
import dagger.internal.Provider

import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.concurrent.Executors

class BringOfferistaModule_ProvidesBringOfferistaImpressionTrackingManagerFactory(
    val contextProvider: Provider<Context>,
    val moshiProvider: Provider<Moshi>,
    val trackingRetrofitServiceProvider: Provider<RetrofitOfferistaTrackingService>,
    val workManagerProvider: Provider<BringWorkManager>,
    val crashReportingProvider: Provider<BringCrashReporting>,
    val locationProvider: Provider<LocationProvider>) : Factory<OfferistaBatchedTrackingContract> {

    override fun get(): OfferistaBatchedTrackingContract {
        val context = contextProvider.get()
        val moshi = moshiProvider.get()
        val trackingRetrofitService = trackingRetrofitServiceProvider.get()
        val workManager = workManagerProvider.get()
        val crashReporting = crashReportingProvider.get()
        val locationProvider = this.locationProvider.get()

        // Create Queue
        val objectQueueConverter = MoshiObjectQueueConverter(moshi, OfferistaTrackingData::class.java)
        // Every Throwable from this block, including a second failure to open the file, lands in
        // the catch below.
        try {
            val cacheDir = context.cacheDir
            val queueFile = File(cacheDir, "bringOfferistaTrackingQueue.tape")
            var queueFileHolder: QueueFile? = null
            try {
                queueFileHolder = QueueFile.Builder(queueFile).build()
            } catch (iae: ArrayIndexOutOfBoundsException) {
                crashReporting.logAndReport(iae, "Could not create tracking manager with current file.")
                queueFile.delete()
                queueFileHolder = QueueFile.Builder(queueFile).build()
            }
            // The `!!` cannot fail here: queueFileHolder is assigned either in the try or in the
            // catch, and otherwise the exception leaves this block.
            val queue = ObjectQueue.create(queueFileHolder!!, objectQueueConverter)
            // Each call to get() creates its own executor and scheduler, so this handler's work
            // runs on one thread, one task at a time.
            val trackingExecutor = Executors.newSingleThreadExecutor()
            val trackingScheduler = Schedulers.from(trackingExecutor)
            return OfferistaBatchedTrackingHandler(queue, trackingScheduler, trackingRetrofitService, workManager, locationProvider)
        } catch (t: Throwable) {
            crashReporting.logAndReport(t, "failed to create bringOfferistaTrackingQueue")
            // The fallback ignores every track and trigger call, so tracking stops without
            // crashing its callers.
            return object : OfferistaBatchedTrackingContract {
                override fun track(brochureTracking: OfferistaTrackingData) {}
                override fun triggerTracking() {}
            }
        }
    }
}
