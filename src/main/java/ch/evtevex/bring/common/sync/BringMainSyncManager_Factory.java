/*
 * Assembles a BringMainSyncManager from seven providers: two user-settings sources, the work
 * manager, two configuration objects, the core model resetter and a cache directory File. Each
 * get() asks every provider once, left to right in constructor parameter order, and returns a new
 * manager. The factory keeps only the providers, fixed at construction because all fields are
 * final.
 */
package ch.evtevex.bring.common.sync;

import ch.evtevex.bring.common.BringSyncerConfiguration;
import ch.evtevex.bring.core.BringCoreModelResetter;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesInternalCacheDirFactory;
import ch.evtevex.bring.work.BringWorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class BringMainSyncManager_Factory implements Factory<BringMainSyncManager> {
    public final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

    public final Provider<BringUserSettings> bringUserSettingsProvider;

    public final Provider<BringWorkManager> workManagerProvider;

    public final Provider<BringSyncerConfiguration> syncerConfigurationProvider;

    public final Provider<BringCoreModelResetter> coreModelResetterProvider;

    /**
     * Holds a BringClearAndSyncConfiguration source, a different type from the
     * BringSyncerConfiguration above. It feeds the sixth constructor argument, directly after the
     * model resetter.
     */
    public final Provider<BringClearAndSyncConfiguration> syncerConfigurationConfigurationProvider;

    public final Provider<File> cacheDirProvider;

    /**
     * The cache directory arrives as the concrete module factory but is kept as Provider<File>, so
     * get() relies only on Provider.get(). The assignment compiles only because that factory type
     * is assignable to Provider<File>.
     */
    public BringMainSyncManager_Factory(Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider, Provider<BringUserSettings> bringUserSettingsProvider, Provider<BringWorkManager> workManagerProvider, Provider<BringSyncerConfiguration> syncerConfigurationProvider, Provider<BringCoreModelResetter> coreModelResetterProvider, Provider<BringClearAndSyncConfiguration> syncerConfigurationConfigurationProvider, BringPreferencesModule_ProvidesInternalCacheDirFactory cacheDirProvider) {
        this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
        this.bringUserSettingsProvider = bringUserSettingsProvider;
        this.workManagerProvider = workManagerProvider;
        this.syncerConfigurationProvider = syncerConfigurationProvider;
        this.coreModelResetterProvider = coreModelResetterProvider;
        this.syncerConfigurationConfigurationProvider = syncerConfigurationConfigurationProvider;
        this.cacheDirProvider = cacheDirProvider;
    }

    @Override
    public BringMainSyncManager get() {
        // Arguments are evaluated left to right, so the local settings store is fetched first and
        // the cache directory last. If one provider throws, the providers after it are never asked
        // and no manager is built.
        return new BringMainSyncManager(bringLocalUserSettingsStoreProvider.get(), bringUserSettingsProvider.get(), workManagerProvider.get(), syncerConfigurationProvider.get(), coreModelResetterProvider.get(), syncerConfigurationConfigurationProvider.get(), cacheDirProvider.get());
    }
}
