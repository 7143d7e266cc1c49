/*
 * Dagger factory that builds a BringCatalogManager on request: it keeps two providers and, on each
 * get, pulls one catalog file loader and one user settings instance from them and passes both to
 * the constructor.
 */
package ch.evtevex.bring.core.listcontent;

import ch.evtevex.bring.catalog.BringCatalogFileLoader;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringCatalogManager_Factory implements Factory<BringCatalogManager> {
  private final Provider<BringCatalogFileLoader> bringCatalogFileLoaderProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringCatalogManager_Factory(
      Provider<BringCatalogFileLoader> bringCatalogFileLoaderProvider,
      Provider<BringUserSettings> bringUserSettingsProvider) {
    this.bringCatalogFileLoaderProvider = bringCatalogFileLoaderProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  @Override
  public BringCatalogManager get() {
    // Each call asks both providers anew, so a fresh manager is created every time while its
    // arguments are whatever the providers return at that moment.
    return new BringCatalogManager(bringCatalogFileLoaderProvider.get(), bringUserSettingsProvider.get());
  }

  /**
   * Same result as the public constructor; the providers are stored, not called.
   */
  public static BringCatalogManager_Factory create(
      Provider<BringCatalogFileLoader> bringCatalogFileLoaderProvider,
      Provider<BringUserSettings> bringUserSettingsProvider) {
    return new BringCatalogManager_Factory(bringCatalogFileLoaderProvider, bringUserSettingsProvider);
  }
}
