/*
 * Builds BringListSyncManager objects from an item service, the local store, user settings and
 * crash reporting. All four are resolved only when get() is called and are passed by position, so
 * each call yields a new manager.
 */
package ch.evtevex.bring.core.listcontent.rest.service;

import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListSyncManager_Factory implements Factory<BringListSyncManager> {
  /**
   * The sync manager depends on BringListItemService. Calling get() therefore also invokes that
   * service's provider, and through it every dependency that provider needs.
   */
  public final Provider<BringListItemService> listItemServiceProvider;

  public final Provider<BringLocalShoppingListStore> localShoppingListStoreProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BringListSyncManager_Factory(Provider<BringListItemService> listItemServiceProvider,
      Provider<BringLocalShoppingListStore> localShoppingListStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.listItemServiceProvider = listItemServiceProvider;
    this.localShoppingListStoreProvider = localShoppingListStoreProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  /**
   * A failure in any of the four providers propagates out of get(), and no partly built manager is
   * returned.
   */
  @Override
  public BringListSyncManager get() {
    return new BringListSyncManager(
        listItemServiceProvider.get(),
        localShoppingListStoreProvider.get(),
        bringUserSettingsProvider.get(),
        crashReportingProvider.get());
  }
}
