package ch.evtevex.bring.bundles.common.dagger

import ch.evtevex.bring.bundles.common.BringLocalBundleStore
import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object BringBundleModule {

    /**
     * Builds the service implementation from the authorized Retrofit (Gson, as the @Keep bundle
     * models are read).
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providesRetrofitBringBundleService(@Named("bringSecureApi") retrofit: Retrofit): RetrofitBringBundleService =
        retrofit.create(RetrofitBringBundleService::class.java)

    /**
     * The stored bundles are removed on a factory reset.
     */
    @Provides
    @IntoSet
    @JvmStatic
    fun providesFactoryResetter(localBundleStore: BringLocalBundleStore): FactoryResetWorker = localBundleStore
}
