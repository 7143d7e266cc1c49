/*
 * Produces BringBadgeUpdatePushProcessor objects for Dagger, each wired to the list sync manager
 * that the stored provider yields.
 */
package ch.evtevex.bring.core.push;

import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringBadgeUpdatePushProcessor_Factory
    implements Factory {
  public final Provider<BringListSyncManager> listSyncManagerProvider;

  public BringBadgeUpdatePushProcessor_Factory(Provider<BringListSyncManager> listSyncManagerProvider) {
    this.listSyncManagerProvider = listSyncManagerProvider;
  }

  @Override
  public final Object get() {
    // Returns a new processor per call and consults the provider each time rather than once.
    return new BringBadgeUpdatePushProcessor(listSyncManagerProvider.get());
  }
}
