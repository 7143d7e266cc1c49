/*
 * Builds one singleton Retrofit for the prediction API from the secure Moshi Retrofit and the
 * secure OkHttp client. Each prediction REST service is then derived from that Retrofit, so all
 * five share its base URL, client and converters. The specification and product recommendation
 * stores are added to the factory-reset set together. Dagger resolves the order: the named
 * "predictionApi" Retrofit is built before any service provider can run.
 */
package ch.evtevex.bring.prediction.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.RetrofitBringItemPredictionService
import ch.evtevex.bring.prediction.pantry.rest.retrofit.service.RetrofitBringStatisticsService
import ch.evtevex.bring.prediction.productrecommendations.rest.RetrofitBringProductRecommendationsService
import ch.evtevex.bring.prediction.productrecommendations.store.BringLocalProductRecommendationsStore
import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.RetrofitBringShopperDNAService
import ch.evtevex.bring.prediction.specification.rest.retrofit.RetrofitBringSpecificationService
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore
import ch.evtevex.common.persistence.helpers.FactoryResetWorker

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * The prediction backend (item prediction, specifications, product recommendations, shopper DNA,
 * pantry statistics), served from the prediction API, and the prediction stores that a factory
 * reset clears. After the newest checked-in factories (`…$Bring_Prediction_bringProductionUpload…`);
 * the responses are read with Moshi.
 */
@Module
object BringPredictionModule {

    /**
     * The authorized Moshi Retrofit on the prediction API, with a client that follows redirects and
     * logs.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("predictionApi")
    fun predictionAPIRetrofit(@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
                              @Named("bringSecureApiMoshi") retrofitBase: Retrofit,
                              bringEndpoints: BringEndpoints,
                              loggingInterceptor: BringHttpLoggingInterceptor): Retrofit {
        // newBuilder works on a copy, so the redirect setting and the logging interceptor apply
        // only to prediction calls and the injected secure client keeps its own configuration. The
        // copy still shares the original client's connection pool and dispatcher.
        val client = okHttpBringSecureAPI.newBuilder()
            .followRedirects(true)
            .addInterceptor(loggingInterceptor)
            .build()
        // The copied builder keeps the Moshi converter and call adapters of the secure Retrofit.
        // Only the base URL is swapped for the prediction endpoint, and the call factory is
        // replaced by the client built above.
        return retrofitBase.newBuilder()
            .baseUrl(bringEndpoints.predictionApi)
            .client(client)
            .build()
    }

    @Provides
    @JvmStatic
    fun providesRetrofitBringItemPredictionService(@Named("predictionApi") predictionRetrofit: Retrofit): RetrofitBringItemPredictionService =
        predictionRetrofit.create(RetrofitBringItemPredictionService::class.java)

    @Provides
    @JvmStatic
    fun providesRetrofitBringSpecificationService(@Named("predictionApi") predictionRetrofit: Retrofit): RetrofitBringSpecificationService =
        predictionRetrofit.create(RetrofitBringSpecificationService::class.java)

    @Provides
    @JvmStatic
    fun providesRetrofitBringProductRecommendationsService(@Named("predictionApi") predictionRetrofit: Retrofit): RetrofitBringProductRecommendationsService =
        predictionRetrofit.create(RetrofitBringProductRecommendationsService::class.java)

    @Provides
    @JvmStatic
    fun providesRetrofitBringShopperDNAService(@Named("predictionApi") predictionRetrofit: Retrofit): RetrofitBringShopperDNAService =
        predictionRetrofit.create(RetrofitBringShopperDNAService::class.java)

    /**
     * The pantry statistics service uses the same prediction Retrofit, so its requests also follow
     * redirects and are logged.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringStatisticsService(@Named("predictionApi") retrofit: Retrofit): RetrofitBringStatisticsService =
        retrofit.create(RetrofitBringStatisticsService::class.java)

    @Provides
    @JvmStatic
    @ElementsIntoSet
    fun providesFactoryReset(specificationStore: BringLocalSpecificationStore,
                             localProductRecommendationsStore: BringLocalProductRecommendationsStore): Set<FactoryResetWorker> =
        setOf(specificationStore, localProductRecommendationsStore)
}
