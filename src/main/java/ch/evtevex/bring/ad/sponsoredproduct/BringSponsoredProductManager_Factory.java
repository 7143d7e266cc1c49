/*
 * Supplies Dagger with a new BringSponsoredProductManager built from three dependencies: the local
 * catalog store, a sponsored-product JSON store and user settings. Each comes from its own
 * provider, and get() combines them.
 */
package ch.evtevex.bring.ad.sponsoredproduct;

import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSponsoredProductManager_Factory implements Factory {
  public final Provider<BringLocalCatalogStore> localCatalogStoreProvider;

  public final Provider<SponsoredProductJsonStore> sponsoredProductStoreProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringSponsoredProductManager_Factory(
      Provider<BringLocalCatalogStore> localCatalogStoreProvider,
      Provider<SponsoredProductJsonStore> sponsoredProductStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider) {
    this.localCatalogStoreProvider = localCatalogStoreProvider;
    this.sponsoredProductStoreProvider = sponsoredProductStoreProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  @Override
  public final Object get() {
    // Each call queries the three providers once, in constructor order, and returns a distinct
    // manager instance. Nothing is held between calls apart from the providers themselves.
    return new BringSponsoredProductManager(localCatalogStoreProvider.get(), sponsoredProductStoreProvider.get(), bringUserSettingsProvider.get());
  }
}
