/*
 * Builds a NewCatalogMigration from six dependencies: user settings, the catalog manager, the
 * local user settings store, the local list store, a network utility and crash reporting. Three of
 * them come through concrete factories. The list store one, BringLocalListStore_Factory, in turn
 * builds a list service and a sync helper, so a single get() here sets off a chain of
 * constructions several levels deep. Each call yields a new migration.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.core.catalog.BringCatalogManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.common.lib.dagger.CommonLibModule_ProvidesBringBringNetworkUtilFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewCatalogMigration_Factory implements Factory<NewCatalogMigration> {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringCatalogManager> catalogManagerProvider;

  public final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  public final Provider<BringLocalListStore> bringLocalListStoreProvider;

  public final Provider<BringNetworkUtil> networkUtilProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public NewCatalogMigration_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringCatalogManager> catalogManagerProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      BringLocalListStore_Factory bringLocalListStoreProvider,
      CommonLibModule_ProvidesBringBringNetworkUtilFactory networkUtilProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.catalogManagerProvider = catalogManagerProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public NewCatalogMigration get() {
    // In one call, BringLocalListStore_Factory.get() runs BringListService_Factory.get() and
    // BringListSyncHelper_Factory.get() before the store is built, and the migration then receives
    // that store.
    return new NewCatalogMigration(userSettingsProvider.get(), catalogManagerProvider.get(), localUserSettingsStoreProvider.get(), bringLocalListStoreProvider.get(), networkUtilProvider.get(), crashReportingProvider.get());
  }
}
