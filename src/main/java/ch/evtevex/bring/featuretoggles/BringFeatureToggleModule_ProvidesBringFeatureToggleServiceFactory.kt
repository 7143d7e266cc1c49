/*
 * Supplies the feature toggle service by taking it from its provider and rejecting a null result.
 */
package ch.evtevex.bring.featuretoggles

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringFeatureToggleModule_ProvidesBringFeatureToggleServiceFactory(
    bringFeatureToggleServiceProvider: Provider<BringFeatureToggleService>) : Factory<BringFeatureToggleService> {
    @JvmField
    val bringFeatureToggleServiceProvider: Provider<BringFeatureToggleService>

    init {
        this.bringFeatureToggleServiceProvider = bringFeatureToggleServiceProvider
    }

    override fun get(): BringFeatureToggleService {
        val service: BringFeatureToggleService = bringFeatureToggleServiceProvider.get()
        // The service must not be null: checkNotNullFromProvides throws, so get does not pass a
        // null on to callers.
        Preconditions.checkNotNullFromProvides(service)
        return service
    }

}
