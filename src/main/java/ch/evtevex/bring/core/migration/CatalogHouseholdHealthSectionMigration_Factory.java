/*
 * Builds a CatalogHouseholdHealthSectionMigration from user settings, the local user settings
 * store, the local list store and crash reporting. Because the list store comes from
 * BringLocalListStore_Factory, every get() here also builds a new BringLocalListStore along with
 * its list service and sync helper. Each call returns a separate migration object.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatalogHouseholdHealthSectionMigration_Factory implements Factory<CatalogHouseholdHealthSectionMigration> {
  public final Provider<BringUserSettings> userListSettingsProvider;

  public final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  /**
   * Holds the BringLocalListStore_Factory passed in, typed as a Provider, so get() needs no
   * knowledge of that store's own dependencies.
   */
  public final Provider<BringLocalListStore> userListStoreProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public CatalogHouseholdHealthSectionMigration_Factory(
      Provider<BringUserSettings> userListSettingsProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      BringLocalListStore_Factory userListStoreProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.userListSettingsProvider = userListSettingsProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.userListStoreProvider = userListStoreProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public CatalogHouseholdHealthSectionMigration get() {
    // For one call, the two settings providers answer first, then the list store factory builds a
    // store, then crash reporting is fetched, and all four go into the new migration.
    return new CatalogHouseholdHealthSectionMigration(userListSettingsProvider.get(), localUserSettingsStoreProvider.get(), userListStoreProvider.get(), crashReportingProvider.get());
  }
}
