package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
class BringOffersModule_ProvidesRetrofitBringOffersServiceFactory(
    val bringEndpointsProvider: Provider<BringEndpoints>,
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
    val offersOkHttpCacheProvider: Provider<Cache>,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    val retrofitBaseProvider: Provider<Retrofit>
) : Factory<RetrofitBringOffersService> {
    override fun get(): RetrofitBringOffersService {
        val bringEndpoints: BringEndpoints = bringEndpointsProvider.get()
        val okHttpBringSecureAPI: OkHttpClient = okHttpBringSecureAPIProvider.get()
        val offersOkHttpCache: Cache? = offersOkHttpCacheProvider.get()
        val loggingInterceptor: BringHttpLoggingInterceptor = loggingInterceptorProvider.get()
        val retrofitBase: Retrofit = retrofitBaseProvider.get()

        // Secure API client extended with the offers cache and request logging
        val okHttpClient = okHttpBringSecureAPI.newBuilder()
            .cache(offersOkHttpCache)
            .addInterceptor(loggingInterceptor)
            .build()

        val offersApi = bringEndpoints.offersApi
        val builder = retrofitBase.newBuilder()
        if (offersApi != null) {
            builder.baseUrl(offersApi)
        }
        builder.client(okHttpClient)
        return builder.build().create(RetrofitBringOffersService::class.java)
    }
}
