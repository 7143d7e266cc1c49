package ch.evtevex.bring.search.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.search.front.rest.BringLocalSearchfrontStore
import ch.evtevex.bring.search.front.rest.RetrofitBringSearchfrontService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Bindings of the search front (the search sheet's module configuration). Written from the
 * checked-in BringSearchModule_Provides* factories.
 */
@Module
object BringSearchModule {

    /**
     * The searchfront service on the base Retrofit, through the secure client with request logging
     * added to this copy only.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringSearchfrontService(
        @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("bringSecureApiMoshi") retrofitBase: Retrofit,
    ): RetrofitBringSearchfrontService {
        val client = okHttpBringSecureAPI.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()
        return retrofitBase.newBuilder()
            .callFactory(client)
            .build()
            .create(RetrofitBringSearchfrontService::class.java)
    }

    /** The searchfront store drops its cached configuration on a factory reset. */
    @JvmStatic
    @Provides
    @IntoSet
    fun providesFactoryResetter(localSearchfrontStore: BringLocalSearchfrontStore): FactoryResetWorker =
        localSearchfrontStore
}
