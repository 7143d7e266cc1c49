package ch.evtevex.bring.bundles.common.dagger

import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class BringBundleModule_ProvidesRetrofitBringBundleServiceFactory(
        private val retrofitProvider: Provider<Retrofit>
) : Provider<Any> {
        /**
         * Creates the bundle service from the provided Retrofit on each call. A null service fails
         * the precondition.
         */
        override fun get(): Any {
                val service = retrofitProvider.get().create(RetrofitBringBundleService::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
        }
}
