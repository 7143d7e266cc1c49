/*
 * Builds a UserSettingsSectionsSanitationMigration from user settings, the local user settings
 * store, the local list store, crash reporting and the catalog manager. Each get() asks all five
 * providers once, and the list store factory among them builds a new BringLocalListStore with its
 * list service and sync helper each time. The migration returned is always a new object.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.core.catalog.BringCatalogManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserSettingsSectionsSanitationMigration_Factory implements Factory<UserSettingsSectionsSanitationMigration> {
  public final Provider<BringUserSettings> userListSettingsProvider;

  public final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  public final Provider<BringLocalListStore> userListStoreProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<BringCatalogManager> catalogManagerProvider;

  /**
   * The list store and crash reporting parameters are concrete factory classes, stored as Provider
   * fields like the others.
   */
  public UserSettingsSectionsSanitationMigration_Factory(
      Provider<BringUserSettings> userListSettingsProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      BringLocalListStore_Factory userListStoreProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      Provider<BringCatalogManager> catalogManagerProvider) {
    this.userListSettingsProvider = userListSettingsProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.userListStoreProvider = userListStoreProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.catalogManagerProvider = catalogManagerProvider;
  }

  @Override
  public UserSettingsSectionsSanitationMigration get() {
    // Crash reporting is fetched before the catalog manager, matching this migration's constructor
    // order.
    return new UserSettingsSectionsSanitationMigration(userListSettingsProvider.get(), localUserSettingsStoreProvider.get(), userListStoreProvider.get(), crashReportingProvider.get(), catalogManagerProvider.get());
  }
}
