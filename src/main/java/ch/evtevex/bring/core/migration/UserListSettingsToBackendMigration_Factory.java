/*
 * Builds a UserListSettingsToBackendMigration from six providers: user settings, the local user
 * settings store, the local list store, the catalog manager, crash reporting and the localization
 * system. The list store comes through BringLocalListStore_Factory, so each get() also builds a
 * new store with its own list service and sync helper rather than reusing one. Every call returns
 * a separate migration.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.catalog.BringCatalogManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserListSettingsToBackendMigration_Factory implements Factory<UserListSettingsToBackendMigration> {
  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  public final Provider<BringLocalListStore> bringLocalListStoreProvider;

  public final Provider<BringCatalogManager> catalogManagerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Last in the constructor order, so it is the final provider queried in get().
   */
  public final Provider<BringLocalizationSystem> bringLocalizationSystemProvider;

  public UserListSettingsToBackendMigration_Factory(
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      BringLocalListStore_Factory bringLocalListStoreProvider,
      Provider<BringCatalogManager> catalogManagerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      Provider<BringLocalizationSystem> bringLocalizationSystemProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.catalogManagerProvider = catalogManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.bringLocalizationSystemProvider = bringLocalizationSystemProvider;
  }

  @Override
  public UserListSettingsToBackendMigration get() {
    // Provider calls run in argument order, and the third one builds the nested list store before
    // the remaining three are fetched.
    return new UserListSettingsToBackendMigration(bringUserSettingsProvider.get(), bringLocalUserSettingsStoreProvider.get(), bringLocalListStoreProvider.get(), catalogManagerProvider.get(), crashReportingProvider.get(), bringLocalizationSystemProvider.get());
  }
}
