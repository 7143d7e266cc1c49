/*
 * Assembles a BringLocalCatalogExtensionStore from three collaborators: the catalog-extension
 * service, the local catalog store and the section restriction manager. Each get call resolves all
 * three providers in that order and builds a new store. The service type it takes is the one
 * BringCatalogExtensionService_Factory builds, and the store type is the one
 * BringCatalogExtensionManager_Factory consumes.
 */
package ch.evtevex.bring.core.catalogextension.store;

import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore;
import ch.evtevex.bring.core.catalogextension.rest.retrofit.BringCatalogExtensionService;
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalCatalogExtensionStore_Factory implements Factory {
  public final Provider<BringCatalogExtensionService> catalogExtensionServiceProvider;

  public final Provider<BringLocalCatalogStore> localCatalogStoreProvider;

  public final Provider<BringSectionRestrictionManager> sectionRestrictionManagerProvider;

  public BringLocalCatalogExtensionStore_Factory(
      Provider<BringCatalogExtensionService> catalogExtensionServiceProvider,
      Provider<BringLocalCatalogStore> localCatalogStoreProvider,
      Provider<BringSectionRestrictionManager> sectionRestrictionManagerProvider) {
    this.catalogExtensionServiceProvider = catalogExtensionServiceProvider;
    this.localCatalogStoreProvider = localCatalogStoreProvider;
    this.sectionRestrictionManagerProvider = sectionRestrictionManagerProvider;
  }

  @Override
  public final Object get() {
    // Arguments are positional: service, then local catalog store, then section restrictions.
    return new BringLocalCatalogExtensionStore(catalogExtensionServiceProvider.get(), localCatalogStoreProvider.get(), sectionRestrictionManagerProvider.get());
  }
}
