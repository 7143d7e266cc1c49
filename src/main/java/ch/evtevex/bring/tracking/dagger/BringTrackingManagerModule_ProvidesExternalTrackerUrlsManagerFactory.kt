/*
 * Creates the manager for external tracker calls, with its own HTTP client derived from the shared
 * one. That client logs headers, follows redirects including HTTPS ones and disables the response
 * cache. Each optional interceptor is added after the logging one. The manager also receives the
 * advertising ID fetcher, the tablet flag from resources, the app version name, the SDK level as a
 * string and a user agent built from the version.
 */
package ch.evtevex.bring.tracking.dagger

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import ch.evtevex.bring.R
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.getPackageInfoCompat
import ch.evtevex.common.tracking.advertising.AdvertisingIdFetcher
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.SetFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient

class BringTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory(
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
    optionalInterceptorsProvider: SetFactory<Interceptor>,
    @JvmField val advertisingIdFetcherProvider: Provider<AdvertisingIdFetcher>
) : Factory<ExternalTrackersManager> {
    @JvmField val optionalInterceptorsProvider: Provider<Set<Interceptor>> = optionalInterceptorsProvider

    override fun get(): ExternalTrackersManager {
        return providesExternalTrackerUrlsManager(
            contextProvider.get(),
            okHttpClientProvider.get(),
            optionalInterceptorsProvider.get(),
            advertisingIdFetcherProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun providesExternalTrackerUrlsManager(
            context: Context,
            okHttpClient: OkHttpClient,
            optionalInterceptors: Set<Interceptor>,
            advertisingIdFetcher: AdvertisingIdFetcher
        ): ExternalTrackersManager {
            // Falls back to "unknown_version" both when the package is not found and when
            // versionName is blank. For example, versionName "3.2" gives the user agent
            // "bring/3.2".
            val versionName = try {
                context.packageManager.getPackageInfoCompat(context.packageName)
                    .versionName.orDefaultIfBlank("unknown_version")
            } catch (e: PackageManager.NameNotFoundException) {
                "unknown_version"
            }
            val userAgent = "bring/$versionName"
            val loggingInterceptor = BringHttpLoggingInterceptor()
            loggingInterceptor.level = BringHttpLoggingInterceptor.Level.HEADERS
            // newBuilder leaves the shared client's configuration untouched, so these settings
            // apply only to the tracking client.
            val clientBuilder = okHttpClient.newBuilder()
                .addInterceptor(loggingInterceptor)
                .followRedirects(true)
                .followSslRedirects(true)
                .cache(null)
            // Application interceptors run in the order they are added, so the logging interceptor
            // sees each request before the optional ones do.
            for (optionalInterceptor in optionalInterceptors) {
                clientBuilder.addInterceptor(optionalInterceptor)
            }
            val trackingClient = clientBuilder.build()
            return ExternalTrackersManager(
                advertisingIdFetcher,
                trackingClient,
                context.getResources().getBoolean(R.bool.is_tablet),
                versionName,
                Build.VERSION.SDK_INT.toString(),
                userAgent
            )
        }
    }
}
