/*
 * Builds the app's tracking manager. Events are kept in a persistent tape queue file in the app
 * cache directory, converted through Moshi. The queue is handed to QueuedTrackingManager together
 * with a single-thread scheduler, the work manager, the tracking service, crash reporting and a
 * batch interval read from remote configuration. If an IOException occurs while the queue is set
 * up, it is reported and NoopTrackingManager is returned instead. That is why the declared product
 * type is Any rather than one manager class.
 */
package ch.evtevex.bring.tracking.dagger

import android.content.Context

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.tracking.MoshiObjectQueueConverter
import ch.evtevex.common.tracking.manger.NoopTrackingManager
import ch.evtevex.common.tracking.manger.QueuedTrackingManager
import ch.evtevex.common.tracking.model.TrackingEvent
import ch.evtevex.common.tracking.service.TrackingService

import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile

import dagger.internal.Factory
import dagger.internal.Provider

import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class BringTrackingManagerModule_ProvidesBringTrackingManagerFactory(
    @JvmField val contextProvider: Provider<Context>,
    moshiProvider: BringMoshiModule_ProvidesMoshiFactory,
    @JvmField val workManagerProvider: Provider<BringWorkManager>,
    crashReportingProvider: BringFirebaseModule_ProvidesBringCrashReporingFactory,
    @JvmField val remoteConfigurationProvider: Provider<BringRemoteConfiguration>,
    @JvmField val trackingServiceProvider: Provider<TrackingService>
) : Factory<Any> {
    /**
     * Moshi and crash reporting arrive as concrete factories and are stored through their Provider
     * interface.
     */
    @JvmField val moshiProvider: Provider<Moshi> = moshiProvider
    @JvmField val crashReportingProvider: Provider<BringCrashReporting> = crashReportingProvider

    override fun get(): Any {
        val context = contextProvider.get()
        val moshi = moshiProvider.get()
        val workManager = workManagerProvider.get()
        val crashReporting = crashReportingProvider.get()
        val remoteConfiguration = remoteConfigurationProvider.get()
        val trackingService = trackingServiceProvider.get()
        return try {
            // Any IOException thrown inside this try block selects the no-op manager. Exceptions
            // of other types propagate to the caller.
            val interval =
                remoteConfiguration.getLongFromRemoteConfig("bring_tracking_batch_interval_in_seconds")
            // The file name is fixed in the cache directory, so every manager built here opens the
            // same queue file.
            val trackingQueueFile = File(context.getCacheDir(), "bringTrackingQueue.tape")
            val events = ObjectQueue.create(
                QueueFile.Builder(trackingQueueFile).build(),
                MoshiObjectQueueConverter(moshi, TrackingEvent::class.java)
            )
            QueuedTrackingManager(
                events,
                Schedulers.from(Executors.newSingleThreadExecutor()),
                workManager,
                trackingService,
                crashReporting,
                interval
            )
        } catch (e: IOException) {
            // Without a persistent queue, tracking is disabled instead of failing
            crashReporting.logAndReport(e, "failed to create bringTrackingQueue")
            NoopTrackingManager
        }
    }
}
