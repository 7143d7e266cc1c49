package ch.evtevex.bring.bundles.common.dagger

import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService

import retrofit2.Retrofit

object BringBundleModule {

    /**
     * Builds the service implementation from the given Retrofit instance.
     */
    @JvmStatic
    fun providesRetrofitBringBundleService(retrofit: Retrofit): RetrofitBringBundleService =
        retrofit.create(RetrofitBringBundleService::class.java)
}
