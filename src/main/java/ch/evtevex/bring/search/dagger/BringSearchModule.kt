package ch.evtevex.bring.search.dagger

import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.search.itemsearch.rest.retrofit.RetrofitBringItemSearchService

import okhttp3.OkHttpClient

import retrofit2.Retrofit

public object BringSearchModule {
    /**
     * Item search also uses the offers API, like the prediction services, with the logging
     * interceptor added to the secure client.
     */
    @JvmStatic
    public fun providesRetrofitBringItemSearchService(bringEndpoints: BringEndpoints, okHttpBringSecureAPI: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor, retrofitBase: Retrofit): RetrofitBringItemSearchService = RetrofitModule.reconfigureRetrofit(
      retrofitBase,
      bringEndpoints.offersApi,
      BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
    ).create(RetrofitBringItemSearchService::class.java)
}
