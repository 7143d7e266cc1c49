/*
 * Builds a BringBackendUserSettingsManager from seven collaborators: the local settings store, the
 * user settings service, a set of backend-setting processors, the local list store, the catalog
 * manager, user settings and the model resetter. get() reads each provider once in constructor
 * parameter order and constructs a new manager on every call. This class holds nothing but the
 * final provider fields.
 */
package ch.evtevex.bring.core;

import ch.evtevex.bring.core.catalog.BringCatalogManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService_Factory;
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Set;

public final class BringBackendUserSettingsManager_Factory implements Factory<BringBackendUserSettingsManager> {
    public final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

    public final Provider<BringUserSettingsService> userSettingsServiceProvider;

    /**
     * Filled from a SetFactory, so the manager receives all BackendUserSettingsProcessing entries
     * as one Set. Whatever set that factory yields, empty or not, goes to the constructor as is.
     */
    public final Provider<Set<BackendUserSettingsProcessing>> backendSettingsProcessorsProvider;

    public final Provider<BringLocalListStore> localListStoreProvider;

    public final Provider<BringCatalogManager> catalogManagerProvider;

    public final Provider<BringUserSettings> userSettingsProvider;

    public final Provider<BringCoreModelResetter> resetterProvider;

    /**
     * Three arguments come in as concrete factory types (the settings service, the processor set
     * and the list store). They are stored under the Provider interface, which the field
     * assignments require those types to implement for the matching element type.
     */
    public BringBackendUserSettingsManager_Factory(Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider, BringUserSettingsService_Factory userSettingsServiceProvider, SetFactory backendSettingsProcessorsProvider, BringLocalListStore_Factory localListStoreProvider, Provider<BringCatalogManager> catalogManagerProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringCoreModelResetter> resetterProvider) {
        this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
        this.userSettingsServiceProvider = userSettingsServiceProvider;
        this.backendSettingsProcessorsProvider = backendSettingsProcessorsProvider;
        this.localListStoreProvider = localListStoreProvider;
        this.catalogManagerProvider = catalogManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.resetterProvider = resetterProvider;
    }

    @Override
    public BringBackendUserSettingsManager get() {
        // Java evaluates these calls left to right, so the local settings store is obtained before
        // the service and the resetter last. A throwing provider stops the build before later ones
        // run.
        return new BringBackendUserSettingsManager(localUserSettingsStoreProvider.get(), userSettingsServiceProvider.get(), backendSettingsProcessorsProvider.get(), localListStoreProvider.get(), catalogManagerProvider.get(), userSettingsProvider.get(), resetterProvider.get());
    }
}
