package ch.evtevex.bring.search.common.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.search.common.rest.retrofit.RetrofitBringItemSearchService
import ch.evtevex.bring.search.common.store.BringLocalSearchStore
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Bindings of the personalized item search. Written from the checked-in
 * BringSearchCommonModule_Provides* factories.
 */
@Module
object BringSearchCommonModule {

    /**
     * The personalized search model is served by the prediction API: the base Retrofit pointed at
     * predictionApi with the secure client plus request logging.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringItemSearchService(
        bringEndpoints: BringEndpoints,
        @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("bringSecureApiMoshi") retrofitBase: Retrofit,
    ): RetrofitBringItemSearchService {
        val client = okHttpBringSecureAPI.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()
        return retrofitBase.newBuilder()
            .baseUrl(bringEndpoints.predictionApi)
            .client(client)
            .build()
            .create(RetrofitBringItemSearchService::class.java)
    }

    /** The search store drops its cached personalized model on a factory reset. */
    @JvmStatic
    @Provides
    @IntoSet
    fun providesFactoryResetter(localSearchStore: BringLocalSearchStore): FactoryResetWorker = localSearchStore
}
