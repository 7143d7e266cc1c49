/*
 * Serves one of two bindings chosen by classId: 0 builds the GDPR Retrofit service, any other
 * value builds a set of factory-reset workers. The two provider fields are reused for both, so
 * their names only fit case 0.
 */
package ch.evtevex.bring.activators.dagger

import ch.evtevex.bring.activators.gdpr.rest.RetrofitGdprService
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.prediction.productrecommendations.store.BringLocalProductRecommendationsStore
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

class BringActivatorsModule_ProvidesRetrofitGdprServiceFactory(val bringEndpointsProvider: Provider<*>, val retrofitProvider: Provider<*>, val classId: Int) : Factory<Any> {

    // classId selects which of the merged providers this factory serves.
    override fun get(): Any = when (classId) {
        0 -> {
            val bringEndpoints = bringEndpointsProvider.get() as BringEndpoints
            val retrofit = retrofitProvider.get() as Retrofit
            val retrofitAdService = retrofit.newBuilder()
                    .let {
                        // A null adApi keeps the base URL already set on the injected Retrofit;
                        // otherwise the ad API URL replaces it.
                        when (val adApi = bringEndpoints.adApi) {
                            null -> it
                            else -> it.baseUrl(adApi)
                        }
                    }
                    .build()
                    .create(RetrofitGdprService::class.java)
            // Throws if the created service is null, so callers never receive a null binding.
            Preconditions.checkNotNullFromProvides(retrofitAdService)
        }
        else -> {
            // The two stores fill a set, so if both providers return the same instance the set
            // holds one element, not two.
            val specificationStore = bringEndpointsProvider.get() as BringLocalSpecificationStore
            val localProductRecommendationsStore = retrofitProvider.get() as BringLocalProductRecommendationsStore
            Preconditions.checkNotNullFromProvides(setOf<FactoryResetWorker>(specificationStore, localProductRecommendationsStore))
        }
    }
}
