/*
 * Builds a BringLocalListStore from seven providers covering user settings, list syncing, the list
 * REST service, local user settings, two DAOs and a sync helper. Two of them are the concrete
 * BringListService_Factory and BringListSyncHelper_Factory, so each get() here also runs their
 * get() and builds a new list service and a new sync helper along with the store. Nothing is
 * cached, and every call yields a separate store.
 */
package ch.evtevex.bring.core.lists.store;

import ch.evtevex.bring.core.listcontent.persistence.BringListDao;
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao;
import ch.evtevex.bring.core.lists.rest.service.BringListService;
import ch.evtevex.bring.core.lists.rest.service.BringListService_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalListStore_Factory implements Factory<BringLocalListStore> {
  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringListSyncManager> bringListSyncManagerProvider;

  public final Provider<BringListService> bringListServiceProvider;

  public final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  public final Provider<BringUserListDao> bringUserListDaoProvider;

  public final Provider<BringListDao> bringListDaoProvider;

  /**
   * Kept as the concrete factory type rather than Provider; its get() constructs a new
   * BringListSyncHelper each time it is called.
   */
  public final BringListSyncHelper_Factory bringListSyncHelperProvider;

  public BringLocalListStore_Factory(Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringListSyncManager> bringListSyncManagerProvider,
      BringListService_Factory bringListServiceProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      Provider<BringUserListDao> bringUserListDaoProvider,
      Provider<BringListDao> bringListDaoProvider,
      BringListSyncHelper_Factory bringListSyncHelperProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringListSyncManagerProvider = bringListSyncManagerProvider;
    this.bringListServiceProvider = bringListServiceProvider;
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
    this.bringUserListDaoProvider = bringUserListDaoProvider;
    this.bringListDaoProvider = bringListDaoProvider;
    this.bringListSyncHelperProvider = bringListSyncHelperProvider;
  }

  @Override
  public BringLocalListStore get() {
    // Provider calls happen in argument order, and the third and seventh set off nested
    // construction through BringListService_Factory and BringListSyncHelper_Factory.
    return new BringLocalListStore(bringUserSettingsProvider.get(), bringListSyncManagerProvider.get(), bringListServiceProvider.get(), bringLocalUserSettingsStoreProvider.get(), bringUserListDaoProvider.get(), bringListDaoProvider.get(), bringListSyncHelperProvider.get());
  }
}
