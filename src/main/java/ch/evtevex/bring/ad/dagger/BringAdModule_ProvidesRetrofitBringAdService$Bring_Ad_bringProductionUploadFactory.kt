/*
 * Creates the Retrofit service for ad requests from copies of the shared OkHttp client and
 * Retrofit instance. The secure API client is copied with 20-second connect, read and write
 * timeouts. It is then copied again with the logging interceptor added. The shared Retrofit is
 * rebuilt on that client, switching to the ad base URL when one is set. get() resolves all four
 * providers and delegates to the companion function.
 */
package ch.evtevex.bring.ad.dagger

import ch.evtevex.bring.ad.rest.RetrofitBringAdService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

public class `BringAdModule_ProvidesRetrofitBringAdService$Bring_Ad_bringProductionUploadFactory`(
  okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
  @JvmField public val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
  @JvmField public val retrofitProvider: Provider<Retrofit>,
  @JvmField public val endpointsProvider: Provider<BringEndpoints>,
) : Factory<RetrofitBringAdService> {
  /**
   * Accepts a DelegateFactory and exposes it as a Provider. Its delegate must be set before get()
   * is called.
   */
  @JvmField public val okHttpBringSecureAPIProvider: Provider<OkHttpClient> = okHttpBringSecureAPIProvider

  override fun get(): RetrofitBringAdService =
      `providesRetrofitBringAdService$Bring_Ad_bringProductionUpload`(okHttpBringSecureAPIProvider.get(),
      loggingInterceptorProvider.get(), retrofitProvider.get(), endpointsProvider.get())

  public companion object {
    @JvmStatic
    public fun `providesRetrofitBringAdService$Bring_Ad_bringProductionUpload`(
        okHttpBringSecureAPI: OkHttpClient,
        loggingInterceptor: BringHttpLoggingInterceptor, retrofit: Retrofit,
        endpoints: BringEndpoints): RetrofitBringAdService {
      // newBuilder yields a separate client sharing the original's connection pool and dispatcher.
      // The shared client keeps its own timeouts.
      val client = okHttpBringSecureAPI.newBuilder()
          .connectTimeout(20L, TimeUnit.SECONDS)
          .readTimeout(20L, TimeUnit.SECONDS)
          .writeTimeout(20L, TimeUnit.SECONDS)
          .build()
      val adApi = endpoints.adApi
      // The interceptor goes after any interceptors inherited from the secure client, so it sees
      // requests as those have left them.
      val clientWithLogging = client.newBuilder()
          .addInterceptor(loggingInterceptor)
          .build()
      // newBuilder copies the shared Retrofit's settings. Changing the base URL or client below
      // leaves the shared instance untouched.
      val builder = retrofit.newBuilder()
      // Keep the shared base URL when no ad endpoint is configured
      if (adApi != null) {
        builder.baseUrl(adApi)
      }
      // create returns a proxy implementing the interface, backed by the client with the timeouts
      // and logging.
      val service = builder.client(clientWithLogging)
          .build()
          .create(RetrofitBringAdService::class.java)
      Preconditions.checkNotNullFromProvides(service)
      return service
    }
  }
}
