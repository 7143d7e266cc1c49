/*
 * Builds a BringLocalListItemDetailStore from six sources: the detail DAO, the REST detail
 * service, user settings, image storage, the work manager wrapper and a network utility. The
 * constructor just records them. Each get() fetches all six again and creates a new store, because
 * this factory keeps no store of its own.
 */
package ch.evtevex.bring.core.itemdetails;

import ch.evtevex.bring.core.itemdetails.persistence.BringListItemDetailDao;
import ch.evtevex.bring.core.itemdetails.persistence.ItemDetailImageStorage;
import ch.evtevex.bring.core.itemdetails.rest.BringListItemDetailService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.bring.work.BringWorkManager;
import ch.evtevex.common.lib.dagger.CommonLibModule_ProvidesBringBringNetworkUtilFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalListItemDetailStore_Factory implements Factory {
  public final Provider<BringListItemDetailDao> listItemDetailDaoProvider;

  public final Provider<BringListItemDetailService> listItemDetailServiceProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<ItemDetailImageStorage> itemDetailImageStorageProvider;

  public final Provider<BringWorkManager> bringWorkManagerProvider;

  /**
   * This field is held by its concrete factory type rather than as a Provider, which is why get()
   * needs a cast on its result.
   */
  public final CommonLibModule_ProvidesBringBringNetworkUtilFactory bringNetworkUtilProvider;

  public BringLocalListItemDetailStore_Factory(Provider listItemDetailDaoProvider,
      Provider listItemDetailServiceProvider,
      Provider userSettingsProvider,
      Provider itemDetailImageStorageProvider,
      Provider bringWorkManagerProvider,
      CommonLibModule_ProvidesBringBringNetworkUtilFactory bringNetworkUtilProvider) {
    this.listItemDetailDaoProvider = listItemDetailDaoProvider;
    this.listItemDetailServiceProvider = listItemDetailServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.itemDetailImageStorageProvider = itemDetailImageStorageProvider;
    this.bringWorkManagerProvider = bringWorkManagerProvider;
    this.bringNetworkUtilProvider = bringNetworkUtilProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates these arguments left to right, so the DAO is obtained first and the network
    // utility last. The cast throws ClassCastException if that factory yields another type.
    return new BringLocalListItemDetailStore(listItemDetailDaoProvider.get(), listItemDetailServiceProvider.get(), userSettingsProvider.get(), itemDetailImageStorageProvider.get(), bringWorkManagerProvider.get(), (BringNetworkUtil) bringNetworkUtilProvider.get());
  }
}
