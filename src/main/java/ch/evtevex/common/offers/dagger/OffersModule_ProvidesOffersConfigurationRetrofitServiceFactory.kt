/*
 * Builds the Retrofit service that fetches offers configuration. It adds the zip-code and logging
 * interceptors to a copy of the secure-API OkHttp client and points a copy of the base Retrofit at
 * the offers API endpoint. Every get call builds a fresh client and a fresh Retrofit.
 */
package ch.evtevex.common.offers.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.ChangeZipCodeLocationInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Class used by the Dagger dependency injector in order to provide the service that fetches offers configuration.
 */
class OffersModule_ProvidesOffersConfigurationRetrofitServiceFactory(
  private val bringEndpointsProvider: Provider<BringEndpoints>,
  private val okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
  private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
  private val changeZipCodeLocationInterceptorProvider: Provider<ChangeZipCodeLocationInterceptor>,
  private val retrofitBaseProvider: Provider<Retrofit>) : Factory<OffersConfigurationRetrofitService> {

  override fun get(): OffersConfigurationRetrofitService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val changeZipCodeLocationInterceptor = changeZipCodeLocationInterceptorProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val offersApi = bringEndpoints.offersApi
    // Order matters: OkHttp runs application interceptors in the order they were added, so logging
    // runs after the zip-code interceptor and sees the request that interceptor passes on.
    val interceptors = arrayOf<Interceptor>(changeZipCodeLocationInterceptor, loggingInterceptor)
    // newBuilder keeps the secure client's own interceptors and shares its connection pool, so
    // these two come after those and the shared client itself is left unchanged.
    val clientBuilder = okHttpBringSecureAPI.newBuilder()
    for (interceptor in interceptors) {
      clientBuilder.addInterceptor(interceptor)
    }
    val okHttpClient = clientBuilder.build()
    val retrofitBuilder = retrofitBase.newBuilder()
    // A null offersApi keeps the base URL copied from the base Retrofit.
    if (offersApi != null) {
      retrofitBuilder.baseUrl(offersApi)
    }
    val service = retrofitBuilder
      .callFactory(okHttpClient)
      .build()
      .create(OffersConfigurationRetrofitService::class.java)
    // Dagger's check throws if create returned null, so no null service reaches consumers.
    return Preconditions.checkNotNullFromProvides(service)
  }
}
