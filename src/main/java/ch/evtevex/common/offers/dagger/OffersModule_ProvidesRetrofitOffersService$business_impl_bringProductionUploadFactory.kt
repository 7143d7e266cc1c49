/*
 * Builds the Retrofit service that fetches offers. It extends a copy of the secure-API OkHttp
 * client with the zip-code and logging interceptors and sends a copy of the base Retrofit to the
 * offers API endpoint. Each get call resolves the five providers again and creates a new client
 * and Retrofit.
 */
package ch.evtevex.common.offers.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.ChangeZipCodeLocationInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Class used by the Dagger dependency injector in order to provide the service that fetches offers.
 */
class `OffersModule_ProvidesRetrofitOffersService$business_impl_bringProductionUploadFactory`(
  private val bringEndpointsProvider: Provider<BringEndpoints>,
  private val okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
  private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
  private val changeZipCodeLocationInterceptorProvider: Provider<ChangeZipCodeLocationInterceptor>,
  private val retrofitBaseProvider: Provider<Retrofit>) : Factory<RetrofitOffersService> {
  override fun get(): RetrofitOffersService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val changeZipCodeLocationInterceptor = changeZipCodeLocationInterceptorProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val offersApi = bringEndpoints.offersApi
    // OkHttp calls application interceptors in the order they were added, so logging follows the
    // zip-code interceptor and records the request as that interceptor passes it on.
    val interceptors = arrayOf<Interceptor>(changeZipCodeLocationInterceptor, loggingInterceptor)
    // newBuilder copies the secure client's interceptors and shares its connection pool; the two
    // additions are appended after the existing interceptors, and the shared client is not
    // modified.
    val clientBuilder = okHttpBringSecureAPI.newBuilder()
    for (interceptor in interceptors) {
      clientBuilder.addInterceptor(interceptor)
    }
    val okHttpClient = clientBuilder.build()
    val retrofitBuilder = retrofitBase.newBuilder()
    // A null offersApi keeps the base URL taken from the base Retrofit.
    if (offersApi != null) {
      retrofitBuilder.baseUrl(offersApi)
    }
    val service = retrofitBuilder
      .callFactory(okHttpClient)
      .build()
      .create(RetrofitOffersService::class.java)
    // Dagger's check throws on a null result, so this provider never returns null.
    return Preconditions.checkNotNullFromProvides(service)
  }
}
