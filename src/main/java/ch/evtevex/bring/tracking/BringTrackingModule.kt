/*
 * Supplies the REST tracking service and the disk-backed tracking queue manager to the dependency
 * graph. The Retrofit service is built with RxJava 3 call adapters and a scalars converter, then
 * passed to RetrofitModule.reconfigureRetrofit with the API Gson, the tracking endpoint and the
 * secure OkHttp client with the logging interceptor added. The manager stores BringTrackingEvent
 * objects in a tape queue file in the cache directory, serialized by Gson. It runs on a dedicated
 * single thread and gets its batch interval from remote config. Because the manager is a
 * singleton, only one instance opens that queue file per component.
 */
package ch.evtevex.bring.tracking

import android.content.Context

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.tracking.bringtracking.BringQueuedTrackingManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.RetrofitBringTrackingService
import ch.evtevex.bring.tracking.bringtracking.rest.service.BringTrackingService
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.work.BringWorkManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile

import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.Executors

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.apache.commons.io.FileUtils

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The older tracking queue (BringTrackingManager, still injected by the ad/sponsored-product and
 * inspiration trackers) and its REST service. FirebaseAnalytics is bound by
 * common/tracking/dagger/TrackingModule and BringFirebaseAnalyticsTracker has an @Inject
 * constructor, so their two providers here carry no @Provides.
 */
@Module
object BringTrackingModule {

    /**
     * Returns the process-wide FirebaseAnalytics instance for the given context.
     */
    @JvmStatic
    fun providesFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @JvmStatic
    fun providesBringFirebaseAnalyticsTracker(firebaseAnalytics: FirebaseAnalytics): BringFirebaseAnalyticsTracker {
        return BringFirebaseAnalyticsTracker(firebaseAnalytics)
    }

    @JvmStatic
    @Provides
    fun providesRetrofitBringTrackingService(bringEndpoints: BringEndpoints,
                                             @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
                                             @Named("bringApiGson") bringApiGson: Gson,
                                             loggingInterceptor: BringHttpLoggingInterceptor): RetrofitBringTrackingService {
        // The scalars converter is added first, so plain string and primitive bodies are handled
        // before any later converter sees them.
        val syncronousRetrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl("https://api-testing.shoplist.example/rest/")
                .build()
        // The endpoint passed here is bringEndpoints.trackingApi, and the client gets the logging
        // interceptor on top of the secure API client.
        return RetrofitModule.reconfigureRetrofit(syncronousRetrofit, bringApiGson, bringEndpoints.trackingApi, BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))
                .create(RetrofitBringTrackingService::class.java)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesBringTrackingManager(context: Context,
                                     gson: Gson,
                                     workManager: BringWorkManager,
                                     crashReporting: BringCrashReporting,
                                     remoteConfiguration: BringRemoteConfiguration,
                                     trackingService: BringTrackingService): BringTrackingManager {
        // Building the QueueFile can throw IOException, for example when the cache file cannot be
        // opened or is unreadable, and that is the only failure this block catches.
        return try {
            // The single-thread executor runs queued tracking work one task at a time in
            // submission order, and the interval is read once at creation in seconds.
            BringQueuedTrackingManager(
                    ObjectQueue.create(QueueFile.Builder(FileUtils.getFile(context.cacheDir, "bringTrackingQueue.tape")).build(), GsonObjectQueueConverter(gson, BringTrackingEvent::class.java)),
                    Schedulers.from(Executors.newSingleThreadExecutor()),
                    workManager,
                    trackingService,
                    crashReporting,
                    remoteConfiguration.getLongFromRemoteConfig("bring_tracking_batch_interval_in_seconds"))
        } catch (e: IOException) {
            // The failure is reported but not rethrown, so injecting the manager never fails
            // because of the queue file.
            crashReporting.logAndReport(e, "failed to create bringTrackingQueue")

            // Every method of this fallback manager does nothing, so events are silently dropped
            // and triggerTracking sends nothing for the rest of the process.
            object : BringTrackingManager {
                override fun enqueueTrackingEvent(trackingEvent: BringTrackingEvent) {
                }

                override fun enqueueSampleDBBringTracking(category: String, action: String, label: String, value: String) {
                }

                override fun triggerTracking() {
                }
            }
        }
    }
}
