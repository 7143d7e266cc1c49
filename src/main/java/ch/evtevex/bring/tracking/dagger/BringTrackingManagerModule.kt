/*
 * Provides the tracking objects. One is a singleton TrackingManager that keeps events in a tape
 * file in the cache directory and hands them to QueuedTrackingManager with the remote batch
 * interval. The others are a singleton ExternalTrackersManager with its own HTTP client for
 * tracker urls, and the session timeout read from the remote configuration.
 */
package ch.evtevex.bring.tracking.dagger

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.getPackageInfoCompat
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.tracking.MoshiObjectQueueConverter
import ch.evtevex.common.tracking.advertising.AdvertisingIdFetcher
import ch.evtevex.common.tracking.manger.NoopTrackingManager
import ch.evtevex.common.tracking.manger.QueuedTrackingManager
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.TrackingEvent
import ch.evtevex.common.tracking.service.TrackingService
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager
import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The tracking queue, the external tracker calls and the app session timeout, written from the
 * checked-in `BringTrackingManagerModule_Provides*Factory` classes.
 */
@Module
object BringTrackingManagerModule {

    /**
     * Singleton: a second instance would open the same tape file in cacheDir again. If the queue
     * file cannot be opened, tracking is dropped (NoopTrackingManager) so injection still works.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesBringTrackingManager(
        context: Context,
        moshi: Moshi,
        workManager: BringWorkManager,
        crashReporting: BringCrashReporting,
        remoteConfiguration: BringRemoteConfiguration,
        trackingService: TrackingService,
    ): TrackingManager {
        // Only an IOException while opening the queue falls back; any other exception propagates
        // into the Dagger graph.
        return try {
            // Read only once, because the manager is a singleton, so a later remote config change
            // does not reach it while this component lives.
            val interval = remoteConfiguration.getLongFromRemoteConfig("bring_tracking_batch_interval_in_seconds")
            // The system may clear the cache directory, which drops events that are queued but not
            // yet sent.
            val trackingQueueFile = File(context.cacheDir, "bringTrackingQueue.tape")
            // Building the QueueFile opens or creates the file and can throw the IOException
            // caught below; the Moshi converter turns each TrackingEvent into queue bytes and
            // back.
            val events = ObjectQueue.create(
                QueueFile.Builder(trackingQueueFile).build(),
                MoshiObjectQueueConverter(moshi, TrackingEvent::class.java)
            )
            // The single-thread executor keeps the manager's scheduled work on one thread; the
            // cast holds because Schedulers.from returns RxJava's ExecutorScheduler.
            QueuedTrackingManager(
                events,
                Schedulers.from(Executors.newSingleThreadExecutor()) as ExecutorScheduler,
                workManager,
                trackingService,
                crashReporting,
                interval
            )
        } catch (e: IOException) {
            crashReporting.logAndReport(e, "failed to create bringTrackingQueue")
            // From here on, tracked events are discarded for the life of the process.
            NoopTrackingManager
        }
    }

    /**
     * The calls to third-party tracker urls: the plain client, following redirects, without cache,
     * logging the headers, plus any optional interceptors.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesExternalTrackerUrlsManager(
        context: Context,
        @Named("okHttpBasic") okHttpClient: OkHttpClient,
        optionalInterceptors: Set<@JvmSuppressWildcards Interceptor>,
        advertisingIdFetcher: AdvertisingIdFetcher,
    ): ExternalTrackersManager {
        // A blank version name or an unknown package both give unknown_version, which also feeds
        // the user agent.
        val versionName = try {
            context.packageManager.getPackageInfoCompat(context.packageName)
                .versionName.orDefaultIfBlank("unknown_version")
        } catch (e: PackageManager.NameNotFoundException) {
            "unknown_version"
        }
        // For example, unknown_version gives the user agent bring/unknown_version.
        val userAgent = "bring/$versionName"
        val loggingInterceptor = BringHttpLoggingInterceptor()
        loggingInterceptor.level = BringHttpLoggingInterceptor.Level.HEADERS
        // newBuilder copies the basic client's settings, so the changes here affect only this
        // client; with the cache off, each tracker url is requested anew.
        val clientBuilder = okHttpClient.newBuilder()
            .addInterceptor(loggingInterceptor)
            .followRedirects(true)
            .followSslRedirects(true)
            .cache(null)
        // The optional interceptors run after the logging interceptor, in the set's iteration
        // order.
        for (optionalInterceptor in optionalInterceptors) {
            clientBuilder.addInterceptor(optionalInterceptor)
        }
        return ExternalTrackersManager(
            advertisingIdFetcher,
            clientBuilder.build(),
            context.resources.getBoolean(R.bool.is_tablet),
            versionName,
            Build.VERSION.SDK_INT.toString(),
            userAgent
        )
    }

    /**
     * The app session timeout (BringAppSessionTracker) from the remote config.
     */
    @JvmStatic
    @Provides
    @Named("sessionTimeoutInSeconds")
    fun providesSessionTimeoutInSeconds(remoteConfiguration: BringRemoteConfiguration): Long =
        remoteConfiguration.getLongFromRemoteConfig("bring_app_session_interval_seconds")
}
