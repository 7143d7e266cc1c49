package ch.evtevex.bring.bundles.common.dagger

import ch.evtevex.bring.bundles.common.BringLocalBundleStore
import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object BringBundleModule {

    /**
     * Builds the service implementation from the authorized Retrofit with the API's Gson converter
     * (the authorized Retrofit itself converts no JSON), as the @Keep bundle models are read.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providesRetrofitBringBundleService(
        @Named("bringSecureApi") retrofit: Retrofit,
        @Named("bringApiGson") gson: Gson,
    ): RetrofitBringBundleService =
        retrofit.newBuilder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(RetrofitBringBundleService::class.java)

    /**
     * The stored bundles are removed on a factory reset.
     */
    @Provides
    @IntoSet
    @JvmStatic
    fun providesFactoryResetter(localBundleStore: BringLocalBundleStore): FactoryResetWorker = localBundleStore
}
