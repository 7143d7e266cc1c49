/*
 * Builds the Retrofit tracking service. A base Retrofit with the RxJava3 call adapter and the
 * scalars converter is copied, pointed at the tracking endpoint when one is configured, given the
 * secure OkHttp client plus a logging interceptor, and extended with the API Gson converter. Each
 * get() call builds a new client and a new service.
 */
package ch.evtevex.common.tracking.dagger

import ch.evtevex.bring.networking.gson.BringGsonModule_ProvidesApiGsonFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService

import com.google.gson.Gson

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class TrackingModule_ProvidesRetrofitTrackingServiceFactory(
    val bringEndpointsProvider: Provider<BringEndpoints>,
    okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
    val bringApiGsonProvider: BringGsonModule_ProvidesApiGsonFactory,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<RetrofitTrackingService> {

    /**
     * Exposes the DelegateFactory through the plain Provider type that get() reads from.
     */
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient> = okHttpBringSecureAPIProvider

    override fun get(): RetrofitTrackingService {
        val bringEndpoints = bringEndpointsProvider.get()
        val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
        val bringApiGson = bringApiGsonProvider.get() as Gson
        val loggingInterceptor = loggingInterceptorProvider.get()

        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .baseUrl("https://api-testing.example/rest/")
            .build()

        // newBuilder copies the shared client, so the logging interceptor is added only to the
        // tracking client.
        val trackingClient = okHttpBringSecureAPI.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()
        val gsonConverterFactory = GsonConverterFactory.create(bringApiGson)

        // The tracking endpoint replaces the base URL only when one is configured
        val trackingApi = bringEndpoints.trackingApi
        // When trackingApi is null, requests go to the base URL set on the first builder.
        val builder = retrofit.newBuilder()
        if (trackingApi != null) {
            builder.baseUrl(trackingApi)
        }
        // Converters are tried in the order they were added, so scalars handles string and
        // primitive bodies before Gson gets the rest.
        val service = builder
            .client(trackingClient)
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(RetrofitTrackingService::class.java)
        // Throws instead of letting this provider return null.
        Preconditions.checkNotNullFromProvides(service)
        return service
    }
}
