package ch.evtevex.bring.prediction.dagger

import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.RetrofitBringItemPredictionService
import ch.evtevex.bring.prediction.specification.rest.retrofit.RetrofitBringSpecificationService

import okhttp3.OkHttpClient

import retrofit2.Retrofit

public object BringPredictionModule {
    /**
     * Item prediction is served from the offers API, through the base Retrofit reconfigured with a
     * logging-enabled secure client.
     */
    @JvmStatic
    public fun providesRetrofitBringItemPredictionService(bringEndpoints: BringEndpoints, okHttpBringSecureAPI: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor, retrofitBase: Retrofit): RetrofitBringItemPredictionService = RetrofitModule.reconfigureRetrofit(
      retrofitBase,
      bringEndpoints.offersApi,
      BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
    ).create(RetrofitBringItemPredictionService::class.java)

    /**
     * Uses the same offers endpoint and client setup as item prediction, so keep the two in step
     * if that endpoint changes.
     */
    @JvmStatic
    public fun providesRetrofitBringSpecificationService(bringEndpoints: BringEndpoints, okHttpBringSecureAPI: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor, retrofitBase: Retrofit): RetrofitBringSpecificationService = RetrofitModule.reconfigureRetrofit(
      retrofitBase,
      bringEndpoints.offersApi,
      BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
    ).create(RetrofitBringSpecificationService::class.java)
}
