/*
 * Returns whatever the injected provider yields on each get call, after Dagger's non-null check;
 * any reuse of one instance depends on that provider.
 */
package ch.evtevex.bring.location.dagger

import ch.evtevex.bring.location.BringLocationProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringLocationModule_ProvidesLocationProviderFactory(val bringLocationProvider: Provider<BringLocationProvider>) : Factory<BringLocationProvider> {
    override fun get(): BringLocationProvider {
        return Preconditions.checkNotNullFromProvides(bringLocationProvider.get())
    }
}
