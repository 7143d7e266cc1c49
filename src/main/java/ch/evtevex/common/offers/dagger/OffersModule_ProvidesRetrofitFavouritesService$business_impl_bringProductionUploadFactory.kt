/*
 * Builds the Retrofit service for offer favourites. A copy of the secure-API OkHttp client gets
 * the zip-code and logging interceptors, and a copy of the base Retrofit is aimed at the offers
 * API endpoint. Each get call resolves all five providers and builds new client and Retrofit
 * instances.
 */
package ch.evtevex.common.offers.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.ChangeZipCodeLocationInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Class used by the Dagger dependency injector in order to provide the service for the offers favourites.
 */
class `OffersModule_ProvidesRetrofitFavouritesService$business_impl_bringProductionUploadFactory`(
  private val bringEndpointsProvider: Provider<BringEndpoints>,
  private val okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
  private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
  private val changeZipCodeLocationInterceptorProvider: Provider<ChangeZipCodeLocationInterceptor>,
  private val retrofitBaseProvider: Provider<Retrofit>) : Factory<RetrofitFavouritesService> {
  override fun get(): RetrofitFavouritesService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val changeZipCodeLocationInterceptor = changeZipCodeLocationInterceptorProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val offersApi = bringEndpoints.offersApi
    // Added in this order, the zip-code interceptor runs first in OkHttp's application chain and
    // logging second, so the logged request is the one the zip-code step passes on.
    val interceptors = arrayOf<Interceptor>(changeZipCodeLocationInterceptor, loggingInterceptor)
    // The copied builder keeps the secure client's interceptors and shares its connection pool;
    // the two new interceptors come after the existing ones and leave the original client as it
    // was.
    val clientBuilder = okHttpBringSecureAPI.newBuilder()
    for (interceptor in interceptors) {
      clientBuilder.addInterceptor(interceptor)
    }
    val okHttpClient = clientBuilder.build()
    val retrofitBuilder = retrofitBase.newBuilder()
    // If offersApi is null, the base URL inherited from the base Retrofit is used.
    if (offersApi != null) {
      retrofitBuilder.baseUrl(offersApi)
    }
    val service = retrofitBuilder
      .callFactory(okHttpClient)
      .build()
      .create(RetrofitFavouritesService::class.java)
    // Throws through Dagger's check instead of handing out a null service.
    return Preconditions.checkNotNullFromProvides(service)
  }
}
