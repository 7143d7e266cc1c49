package ch.evtevex.bring.ad.dagger

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ch.evtevex.bring.R
import ch.evtevex.common.tracking.advertising.AdvertisingIdFetcher
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.tracking.external.BringExternalTrackersManager
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringAdModule_ProvidesExternalTrackerUrlsManagerFactory(
    private val contextProvider: Provider<Context>,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val optionalInterceptorsProvider: Provider<Set<Interceptor>>,
    private val advertisingIdFetcherProvider: Provider<AdvertisingIdFetcher>
) : Factory<BringExternalTrackersManager> {
    override fun get(): BringExternalTrackersManager {
        return Companion.providesExternalTrackerUrlsManager(contextProvider.get(),
                okHttpClientProvider.get(), optionalInterceptorsProvider.get(),
                advertisingIdFetcherProvider.get())
    }

    companion object {
        @JvmStatic
        fun providesExternalTrackerUrlsManager(context: Context, okHttpClient: OkHttpClient,
                                               optionalInterceptors: Set<Interceptor>,
                                               advertisingIdFetcher: AdvertisingIdFetcher): BringExternalTrackersManager {
            var versionName = "unknown_version"
            try {
                versionName = context.packageManager.getPackageInfo(context.packageName, 0)
                        .versionName.orDefaultIfBlank("unknown_version")
            } catch (e: PackageManager.NameNotFoundException) {
                // keeps the default version name
            }
            val userAgent = "bring/$versionName"
            val loggingInterceptor = BringHttpLoggingInterceptor()
            loggingInterceptor.level = BringHttpLoggingInterceptor.Level.HEADERS
            val builder = okHttpClient.newBuilder()
                    .addInterceptor(loggingInterceptor)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .cache(null)
            for (interceptor in optionalInterceptors) {
                builder.addInterceptor(interceptor)
            }
            return BringExternalTrackersManager(advertisingIdFetcher, builder.build(),
                    context.resources.getBoolean(R.bool.is_tablet), versionName,
                    Build.VERSION.SDK_INT.toString(), userAgent)
        }
    }
}
