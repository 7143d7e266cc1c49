/*
 * Dagger factory for BringLocalModelStore. It holds four providers, for the list DAO, the user
 * list DAO, the pending request DAO and the user settings, and on each get it asks every provider
 * for an instance and hands the four to the store's constructor in that order. Nothing is resolved
 * when the factory itself is built.
 */
package ch.evtevex.bring.core.listcontent.store;

import ch.evtevex.bring.core.listcontent.persistence.BringListDao;
import ch.evtevex.bring.core.listcontent.persistence.BringPendingRequestDao;
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalModelStore_Factory implements Factory<BringLocalModelStore> {
  private final Provider<BringListDao> listDaoProvider;

  private final Provider<BringUserListDao> userListDaoProvider;

  private final Provider<BringPendingRequestDao> pendingRequestDaoProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  public BringLocalModelStore_Factory(
      Provider<BringListDao> listDaoProvider,
      Provider<BringUserListDao> userListDaoProvider,
      Provider<BringPendingRequestDao> pendingRequestDaoProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.listDaoProvider = listDaoProvider;
    this.userListDaoProvider = userListDaoProvider;
    this.pendingRequestDaoProvider = pendingRequestDaoProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringLocalModelStore get() {
    // A new store object is constructed on every call, receiving whatever the four providers
    // return at that moment.
    return new BringLocalModelStore(listDaoProvider.get(), userListDaoProvider.get(), pendingRequestDaoProvider.get(), userSettingsProvider.get());
  }

  /**
   * Static creation path that only stores the providers; it behaves the same as calling the
   * constructor.
   */
  public static BringLocalModelStore_Factory create(
      Provider<BringListDao> listDaoProvider,
      Provider<BringUserListDao> userListDaoProvider,
      Provider<BringPendingRequestDao> pendingRequestDaoProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    return new BringLocalModelStore_Factory(listDaoProvider, userListDaoProvider, pendingRequestDaoProvider, userSettingsProvider);
  }
}
