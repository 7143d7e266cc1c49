/*
 * Supplies BringLocalShoppingListStore instances to Dagger. The constructor keeps the five
 * providers in fields, and each get() call asks every one of them for a value and passes those
 * values, in order, to a new store. Nothing is built at construction time, so a provider is only
 * consulted when a store is requested.
 */
package ch.evtevex.bring.core.listcontent.store;

import ch.evtevex.bring.core.dagger.BringCoreModule_ProvidesMaximumItemsInRecentlyFactory;
import ch.evtevex.bring.core.listcontent.persistence.BringListDao;
import ch.evtevex.bring.core.listcontent.persistence.BringPendingAttributeChangeRequestDao;
import ch.evtevex.bring.core.listcontent.persistence.BringPendingListChangeRequestDao;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalShoppingListStore_Factory implements Factory {
  public final Provider<BringListDao> listDaoProvider;

  public final Provider<BringPendingListChangeRequestDao> pendingListChangeRequestDaoProvider;

  public final Provider<BringPendingAttributeChangeRequestDao> pendingAttributeChangeRequestDaoProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * Typed as the concrete module factory rather than Provider, so its get() result reaches the
   * store only after the Integer cast below.
   */
  public final BringCoreModule_ProvidesMaximumItemsInRecentlyFactory maxItemsInRecentlyProvider;

  public BringLocalShoppingListStore_Factory(Provider<BringListDao> listDaoProvider,
      Provider<BringPendingListChangeRequestDao> pendingListChangeRequestDaoProvider,
      Provider<BringPendingAttributeChangeRequestDao> pendingAttributeChangeRequestDaoProvider,
      Provider<BringUserSettings> userSettingsProvider,
      BringCoreModule_ProvidesMaximumItemsInRecentlyFactory maxItemsInRecentlyProvider) {
    this.listDaoProvider = listDaoProvider;
    this.pendingListChangeRequestDaoProvider = pendingListChangeRequestDaoProvider;
    this.pendingAttributeChangeRequestDaoProvider = pendingAttributeChangeRequestDaoProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.maxItemsInRecentlyProvider = maxItemsInRecentlyProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow the store constructor order; a non-Integer value from the maximum-items
    // factory would fail the cast with ClassCastException.
    return new BringLocalShoppingListStore(listDaoProvider.get(), pendingListChangeRequestDaoProvider.get(), pendingAttributeChangeRequestDaoProvider.get(), userSettingsProvider.get(), (Integer) maxItemsInRecentlyProvider.get());
  }
}
