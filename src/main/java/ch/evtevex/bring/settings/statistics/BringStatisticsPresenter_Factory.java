/*
 * Supplies Dagger with a new BringStatisticsPresenter on each get() call. It wires in the local
 * statistics store, the localization system, the users manager and the lists manager, taken from
 * four providers that are held from construction onward.
 */
package ch.evtevex.bring.settings.statistics;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.BringUsersManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringStatisticsPresenter_Factory implements Factory {
  public final Provider<BringLocalStatisticsStore> localStatisticsStoreProvider;

  public final Provider<BringLocalizationSystem> localizationSystemProvider;

  public final Provider<BringUsersManager> usersManagerProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public BringStatisticsPresenter_Factory(Provider<BringLocalStatisticsStore> localStatisticsStoreProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringUsersManager> usersManagerProvider, Provider<BringListsManager> listsManagerProvider) {
    this.localStatisticsStoreProvider = localStatisticsStoreProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.usersManagerProvider = usersManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
  }

  @Override
  public final Object get() {
    // Each provider is asked once per call, left to right in constructor order. A dependency that
    // is unscoped upstream therefore gives every presenter its own fresh instance.
    return new BringStatisticsPresenter(localStatisticsStoreProvider.get(), localizationSystemProvider.get(), usersManagerProvider.get(), listsManagerProvider.get());
  }
}
