/*
 * Builds the Retrofit instance for the prediction API from four injected providers: a base
 * Retrofit, the endpoint settings, the secure OkHttp client and a logging interceptor. Each get()
 * call reads every provider again and builds new derived clients and a new Retrofit, so callers do
 * not share one instance through this factory.
 */
package ch.evtevex.bring.prediction.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class `BringPredictionModule_PredictionAPIRetrofit$Bring_Prediction_bringProductionUploadFactory` internal constructor(
    okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
    retrofitBaseProvider: Provider<Retrofit>,
    bringEndpointsProvider: Provider<BringEndpoints>,
    loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<Any> {
    private val retrofitBaseProvider: Provider<Retrofit>
    private val bringEndpointsProvider: Provider<BringEndpoints>
    /**
     * Stored as a plain Provider, although the constructor takes the DelegateFactory that Dagger
     * uses to break dependency cycles.
     */
    private val okHttpBringSecureAPIProvider: Provider<OkHttpClient>
    private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>

    override fun get(): Any {
        val retrofitBase = retrofitBaseProvider.get()
        val bringEndpoints = bringEndpointsProvider.get()
        val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val predictionApi = bringEndpoints.predictionApi
        // Prediction client follows redirects and logs its requests
        val redirectingClient = okHttpBringSecureAPI.newBuilder().followRedirects(true).build()
        // Both builders start from copies, so the secure client held by the provider never gains
        // redirects or the interceptor.
        val loggingClient = redirectingClient.newBuilder().addInterceptor(loggingInterceptor).build()
        val builder = retrofitBase.newBuilder()
        // When the prediction endpoint is null, the base URL already set on the base Retrofit is
        // kept.
        if (predictionApi != null) {
            builder.baseUrl(predictionApi)
        }
        // Declared as Any, so callers must cast the result to Retrofit.
        return builder.client(loggingClient).build()
    }

    init {
        this.retrofitBaseProvider = retrofitBaseProvider
        this.bringEndpointsProvider = bringEndpointsProvider
        this.okHttpBringSecureAPIProvider = okHttpBringSecureAPIProvider
        this.loggingInterceptorProvider = loggingInterceptorProvider
    }
}
