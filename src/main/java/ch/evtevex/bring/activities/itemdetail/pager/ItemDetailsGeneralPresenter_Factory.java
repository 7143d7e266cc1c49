/*
 * Builds ItemDetailsGeneralPresenter objects by calling its constructor with a statistics service
 * and a local user store, each taken from its own Provider. Every get() fetches both dependencies
 * again and returns a new presenter, so the factory holds only the providers and keeps no
 * presenter. create() is a static shortcut for the constructor that does not call either provider.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.suggestions.common.rest.service.BringStatisticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailsGeneralPresenter_Factory implements Factory<ItemDetailsGeneralPresenter> {
  private final Provider<BringStatisticsService> statisticsServiceProvider;
  private final Provider<BringLocalUserStore> localUserStoreProvider;

  public ItemDetailsGeneralPresenter_Factory(Provider<BringStatisticsService> statisticsServiceProvider,
      Provider<BringLocalUserStore> localUserStoreProvider) {
    this.statisticsServiceProvider = statisticsServiceProvider;
    this.localUserStoreProvider = localUserStoreProvider;
  }

  @Override
  public ItemDetailsGeneralPresenter get() {
    // Arguments follow the presenter constructor's order: statistics service first, then local
    // user store.
    ItemDetailsGeneralPresenter instance =
        new ItemDetailsGeneralPresenter(statisticsServiceProvider.get(), localUserStoreProvider.get());
    return instance;
  }

  public static ItemDetailsGeneralPresenter_Factory create(
      Provider<BringStatisticsService> statisticsServiceProvider,
      Provider<BringLocalUserStore> localUserStoreProvider) {
    return new ItemDetailsGeneralPresenter_Factory(statisticsServiceProvider, localUserStoreProvider);
  }
}
