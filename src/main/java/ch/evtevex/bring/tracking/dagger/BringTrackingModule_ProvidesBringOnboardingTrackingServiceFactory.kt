/*
 * Builds the Retrofit service for onboarding tracking. A client derived from the non-secure API
 * client adds the injected logging interceptor. A copy of the base Retrofit is then pointed at the
 * tracking endpoint and uses that client as its call factory.
 */
package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.core.tracking.remote.BringOnboardingTrackingRetrofitService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class BringTrackingModule_ProvidesBringOnboardingTrackingServiceFactory(
    @JvmField val bringEndpointsProvider: Provider<BringEndpoints>,
    @JvmField val okHttpBringNonSecureAPIProvider: Provider<OkHttpClient>,
    @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    @JvmField val retrofitBaseProvider: Provider<Retrofit>
) : Factory<BringOnboardingTrackingRetrofitService> {
    override fun get(): BringOnboardingTrackingRetrofitService {
        val bringEndpoints = bringEndpointsProvider.get()
        val okHttpBringNonSecureAPI = okHttpBringNonSecureAPIProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val retrofitBase = retrofitBaseProvider.get()
        // The non-secure client itself is not changed; only the derived tracking client carries
        // the extra interceptor.
        val trackingClient =
            okHttpBringNonSecureAPI.newBuilder().addInterceptor(loggingInterceptor)
                .build()
        val trackingApi = bringEndpoints.trackingApi
        val retrofitBuilder = retrofitBase.newBuilder()
        // Keep the base retrofit URL when no tracking endpoint is configured
        if (trackingApi != null) {
            retrofitBuilder.baseUrl(trackingApi)
        }
        // callFactory replaces whatever client the base Retrofit was built with, so every call
        // from this service goes through the tracking client.
        val service = retrofitBuilder
            .callFactory(trackingClient)
            .build()
            .create(BringOnboardingTrackingRetrofitService::class.java)
        // Throws if create returned null, so the service is never provided as null.
        return Preconditions.checkNotNullFromProvides(service)
    }
}
