/*
 * Dagger factory that assembles UserListSettingsMigration from five providers: user settings, the
 * local user settings store, the local list store, the catalog manager and the localization
 * system. Each get pulls one instance from every provider and passes them to the migration's
 * constructor in that order, producing a fresh migration object each time; the static create
 * method only stores the providers and calls none of them.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.listcontent.BringCatalogManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserListSettingsMigration_Factory implements Factory<UserListSettingsMigration> {
  /**
   * Providers are held rather than resolved, so each get reads current instances from them.
   */
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  private final Provider<BringLocalListStore> bringLocalListStoreProvider;

  private final Provider<BringCatalogManager> catalogManagerProvider;

  private final Provider<BringLocalizationSystem> bringLocalizationSystemProvider;

  public UserListSettingsMigration_Factory(
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringCatalogManager> catalogManagerProvider,
      Provider<BringLocalizationSystem> bringLocalizationSystemProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.catalogManagerProvider = catalogManagerProvider;
    this.bringLocalizationSystemProvider = bringLocalizationSystemProvider;
  }

  @Override
  public UserListSettingsMigration get() {
    // The migration's constructor is package-private, so this factory can call it only because
    // both share a package.
    return new UserListSettingsMigration(
        bringUserSettingsProvider.get(), bringLocalUserSettingsStoreProvider.get(), bringLocalListStoreProvider.get(), catalogManagerProvider.get(), bringLocalizationSystemProvider.get());
  }

  /**
   * Same result as the public constructor; no provider is called here.
   */
  public static UserListSettingsMigration_Factory create(
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringCatalogManager> catalogManagerProvider,
      Provider<BringLocalizationSystem> bringLocalizationSystemProvider) {
    return new UserListSettingsMigration_Factory(bringUserSettingsProvider, bringLocalUserSettingsStoreProvider, bringLocalListStoreProvider, catalogManagerProvider, bringLocalizationSystemProvider);
  }
}
