/*
 * Dagger factory that builds a BringLocalUserItemStore around a BringUserItemDao taken from its
 * provider, creating a new store on each get.
 */
package ch.evtevex.bring.core.listcontent.store;

import ch.evtevex.bring.core.listcontent.persistence.BringUserItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalUserItemStore_Factory implements Factory<BringLocalUserItemStore> {
  private final Provider<BringUserItemDao> userItemDaoProvider;

  public BringLocalUserItemStore_Factory(Provider<BringUserItemDao> userItemDaoProvider) {
    this.userItemDaoProvider = userItemDaoProvider;
  }

  @Override
  public BringLocalUserItemStore get() {
    // The DAO is requested from the provider at this point, once per store built.
    return new BringLocalUserItemStore(userItemDaoProvider.get());
  }

  public static BringLocalUserItemStore_Factory create(
      Provider<BringUserItemDao> userItemDaoProvider) {
    return new BringLocalUserItemStore_Factory(userItemDaoProvider);
  }
}
