/*
 * Gives out a BringLocationManager from the wrapped provider on each get call and checks it is
 * non-null, with no caching of its own.
 */
package ch.evtevex.bring.location.dagger

import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.BringLocationManager_Factory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringLocationModule_ProvidesLocationManagerFactory(bringLocationManagerProvider: BringLocationManager_Factory) : Factory<BringLocationManager> {
    /**
     * This assignment compiles only because BringLocationManager_Factory is a Provider of
     * BringLocationManager.
     */
    val bringLocationManagerProvider: Provider<BringLocationManager> = bringLocationManagerProvider

    override fun get(): BringLocationManager {
        return Preconditions.checkNotNullFromProvides(bringLocationManagerProvider.get())
    }
}
