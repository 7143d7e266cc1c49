/*
 * Supplies BringListsManager instances to Dagger. The constructor stores eight providers, and
 * every get() call reads each of them once and hands the results, in constructor order, to a new
 * manager. The list switcher is injected through its own provider, so the manager built here
 * receives whatever BringListSwitcher that provider returns at call time.
 */
package ch.evtevex.bring.core.lists;

import ch.evtevex.bring.core.BringBackendUserSettingsManager;
import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.location.BringLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListsManager_Factory implements Factory {
  /**
   * Queried lazily inside get(), not in the constructor, so the switcher is only resolved when a
   * manager is actually created.
   */
  public final Provider<BringListSwitcher> listSwitcherProvider;

  public final Provider<BringLocalListStore> localListStoreProvider;

  public final Provider<BringLocalShoppingListStore> localShoppingListStoreProvider;

  public final Provider<BringLocalUserStore> localUserStoreProvider;

  public final Provider<BringBackendUserSettingsManager> backendUserSettingsManagerProvider;

  public final Provider<BringListThemeManager> themeManagerProvider;

  public final Provider<BringLocationProvider> locationProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * The local list store and theme manager come in as their concrete factory types and are kept as
   * plain Provider fields, so only their get() contract is used afterwards.
   */
  public BringListsManager_Factory(Provider<BringListSwitcher> listSwitcherProvider,
      BringLocalListStore_Factory localListStoreProvider,
      Provider<BringLocalShoppingListStore> localShoppingListStoreProvider,
      Provider<BringLocalUserStore> localUserStoreProvider,
      Provider<BringBackendUserSettingsManager> backendUserSettingsManagerProvider,
      BringListThemeManager_Factory themeManagerProvider,
      Provider<BringLocationProvider> locationProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.listSwitcherProvider = listSwitcherProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.localShoppingListStoreProvider = localShoppingListStoreProvider;
    this.localUserStoreProvider = localUserStoreProvider;
    this.backendUserSettingsManagerProvider = backendUserSettingsManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.locationProvider = locationProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // Each call constructs a new manager from the current provider results; none of the resolved
    // values is cached in this factory.
    return new BringListsManager(listSwitcherProvider.get(), localListStoreProvider.get(), localShoppingListStoreProvider.get(), localUserStoreProvider.get(), backendUserSettingsManagerProvider.get(), themeManagerProvider.get(), locationProvider.get(), userSettingsProvider.get());
  }
}
