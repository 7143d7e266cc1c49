/*
 * Builds a BringInspirationStreamManager on each get() from a local inspiration store, user
 * settings and a minimum check interval in seconds. The store and settings come from the providers
 * passed to the constructor. The interval provider is fixed to the shared module factory instance,
 * so callers cannot supply a different one.
 */
package ch.evtevex.bring.inspirations;

import ch.evtevex.bring.inspirations.dagger.BringInspirationsModule_ProvidesInspirationIndicatorSyncIntervalFactory;
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import javax.inject.Provider;

public final class BringInspirationStreamManager_Factory implements Provider {
    public final Provider<BringLocalInspirationStore>              localInspirationStoreProvider;
    public final Provider<BringUserSettings>                       userSettingsProvider;
    public final Provider<Integer> minCheckIntervalSecondsProvider;

    public BringInspirationStreamManager_Factory(Provider<BringLocalInspirationStore> localInspirationStoreProvider,
                                                 Provider<BringUserSettings> userSettingsProvider) {
        this.localInspirationStoreProvider = localInspirationStoreProvider;
        this.userSettingsProvider = userSettingsProvider;
        // Wired to the holder singleton, whose get() yields 24 hours expressed in seconds, 86400.
        this.minCheckIntervalSecondsProvider = BringInspirationsModule_ProvidesInspirationIndicatorSyncIntervalFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // The boxed Integer interval is unboxed with intValue(), so the manager receives 86400 as
        // a plain int alongside the freshly fetched store and settings.
        return new BringInspirationStreamManager(
                localInspirationStoreProvider.get(),
                userSettingsProvider.get(),
                minCheckIntervalSecondsProvider.get().intValue());
    }

}
