/*
 * Builds the Retrofit service used for list item updates. It derives an OkHttp client with
 * 60-second connect, read and write timeouts from the injected client, then adds the logging
 * interceptor and a BringWonkyConnectionInterceptor built from the app settings. Calls get an
 * RxJava3 adapter bound to the injected scheduler, and bodies go through a scalars converter and
 * then a Moshi converter, against the coreApi base URL. Each get() call builds a fresh client and
 * service from whatever the providers return at that moment.
 */
package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.listcontent.rest.retrofit.RetrofitBringListContentService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.lib.rest.okhttp.BringWonkyConnectionInterceptor
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * All six inputs are held as providers, so none is resolved until get() runs.
 */
class BringCoreModule_ProvidesRetrofitBringListItemUpdateServiceFactory(
    val appSettingsProvider: Provider<BringAppSettings>,
    val okHttpClientProvider: Provider<OkHttpClient>,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    val moshiProvider: Provider<Moshi>,
    val bringApiEndpointsProvider: Provider<BringEndpoints>,
    val listItemUpdateSchedulerProvider: Provider<Scheduler>
) : Factory<RetrofitBringListContentService> {
    override fun get(): RetrofitBringListContentService {
        val appSettings = appSettingsProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val moshi = moshiProvider.get()
        val bringApiEndpoints = bringApiEndpointsProvider.get()
        val listItemUpdateScheduler = listItemUpdateSchedulerProvider.get()

        // newBuilder() copies the injected client's settings, so only the three timeouts are
        // changed here.
        val listItemUpdateOkHttpClient: OkHttpClient = okHttpClient.newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        // Interceptors run in the order they are added, so logging sees each call before the
        // wonky-connection interceptor does. Retrofit asks converter factories in order, so the
        // scalars converter gets first claim on plain String and primitive bodies, and Moshi
        // handles everything else.
        val service = Retrofit.Builder()
            .callFactory(listItemUpdateOkHttpClient.newBuilder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(BringWonkyConnectionInterceptor(appSettings)).build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(listItemUpdateScheduler))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(bringApiEndpoints.coreApi).build().create(RetrofitBringListContentService::class.java)
        // Throws instead of handing null to the dependency graph if Retrofit's create ever
        // returned null.
        return Preconditions.checkNotNullFromProvides(service)
    }
}
