package ch.evtevex.bring.ad.dagger

import android.content.Context
import android.content.pm.PackageManager
import ch.evtevex.bring.ad.avertisingid.BringAdvertisingIdProvider
import ch.evtevex.bring.ad.recommendations.rest.retrofit.service.RetrofitBringRecommendationsService
import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductTrackingManager
import ch.evtevex.bring.ad.tracking.BringTrackerUrlHandler
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
object BringAdModule {
    @JvmStatic
    @Provides
    fun providesRetrofitBringAdService(retrofit: Retrofit): RetrofitBringAdService {
        return retrofit.create(RetrofitBringAdService::class.java)
    }

    @JvmStatic
    @Provides
    fun providesAdTracker(context: Context,
                          okHttpClient: OkHttpClient,
                          loggingInterceptor: BringHttpLoggingInterceptor,
                          trackingManager: BringTrackingManager,
                          googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                          crashReporting: BringCrashReporting,
                          advertisingIdProvider: BringAdvertisingIdProvider): BringSponsoredProductTrackingManager {

        // Passed to the tracker URL handler as a "bring/<versionName>" tag. For example,
        // versionName 3.2.1 gives "bring/3.2.1". If the package lookup fails, it falls back to
        // "bring/unknown_version".
        val appVersionName = try {
            "bring/" + context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "bring/unknown_version"
        }

        // A single thread makes the tracking manager's scheduled work run one task at a time, in
        // submission order.
        val executor = Executors.newSingleThreadExecutor()
        // newBuilder derives a separate client, so the injected client's settings stay unchanged.
        // Redirects are not followed, so 3xx responses reach the caller as they are. Caching is
        // switched off.
        val baseClient = okHttpClient.newBuilder().apply {
            addInterceptor(loggingInterceptor)
            followRedirects(false)
            followSslRedirects(false)
            cache(null)
        }.build()
        val trackerUrlHandler = BringTrackerUrlHandler(advertisingIdProvider, baseClient, appVersionName)

        return BringSponsoredProductTrackingManager(Schedulers.from(executor), trackerUrlHandler,
                trackingManager, googleAnalyticsTracker, crashReporting)
    }

    @JvmStatic
    @Provides
    fun providesRetrofitBringRecommendationsService(retrofit: Retrofit): RetrofitBringRecommendationsService {
        return retrofit.create(RetrofitBringRecommendationsService::class.java)
    }
}
