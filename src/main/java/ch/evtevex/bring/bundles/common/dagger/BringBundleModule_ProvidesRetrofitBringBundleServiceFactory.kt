package ch.evtevex.bring.bundles.common.dagger

import com.google.gson.Gson
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class BringBundleModule_ProvidesRetrofitBringBundleServiceFactory(
        private val retrofitProvider: Provider<Retrofit>,
        private val gsonProvider: Provider<Gson>
) : Provider<Any> {
        /**
         * Creates the bundle service from the provided Retrofit with the Gson converter on each call.
         * A null service fails the precondition.
         */
        override fun get(): Any {
                val service = BringBundleModule.providesRetrofitBringBundleService(retrofitProvider.get(), gsonProvider.get())
                Preconditions.checkNotNullFromProvides(service)
                return service
        }
}
