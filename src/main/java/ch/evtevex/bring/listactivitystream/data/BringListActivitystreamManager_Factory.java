/*
 * Dagger factory for BringListActivitystreamManager. Each get call pulls four dependencies in a
 * fixed order: the activity-stream service, the users manager, the lists manager and the badge
 * feature toggle. It hands them to a new manager, and nothing is cached, so every call yields a
 * separate instance.
 */
package ch.evtevex.bring.listactivitystream.data;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao_Factory;
import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesListActivitystreamBadgeFeatureToggleFactory;
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle;
import ch.evtevex.bring.listactivitystream.data.service.BringListActivitystreamService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListActivitystreamManager_Factory implements Factory {
  public final BringUserListDao_Factory listActivitystreamServiceProvider;

  public final Provider<BringUsersManager> usersManagerProvider;

  public final Provider<BringListsManager> listManagerProvider;

  public final BringFeatureToggleModule_ProvidesListActivitystreamBadgeFeatureToggleFactory badgeFeatureToggleProvider;

  /**
   * The two middle parameters are raw Providers assigned to typed fields, so a wrong element type
   * is only detected when get uses the value.
   */
  public BringListActivitystreamManager_Factory(
      BringUserListDao_Factory listActivitystreamServiceProvider,
      Provider usersManagerProvider,
      Provider listManagerProvider,
      BringFeatureToggleModule_ProvidesListActivitystreamBadgeFeatureToggleFactory badgeFeatureToggleProvider) {
    this.listActivitystreamServiceProvider = listActivitystreamServiceProvider;
    this.usersManagerProvider = usersManagerProvider;
    this.listManagerProvider = listManagerProvider;
    this.badgeFeatureToggleProvider = badgeFeatureToggleProvider;
  }

  @Override
  public Object get() {
    // The value from listActivitystreamServiceProvider is cast to BringListActivitystreamService,
    // and a different runtime type throws ClassCastException here.
    BringListActivitystreamService listActivitystreamService = (BringListActivitystreamService) listActivitystreamServiceProvider.get();
    BringUsersManager usersManager = usersManagerProvider.get();
    BringListsManager listManager = listManagerProvider.get();
    // The toggle factory's result is likewise cast, so its type is checked only at this point.
    BringListActivitystreamBadgeFeatureToggle badgeFeatureToggle = (BringListActivitystreamBadgeFeatureToggle) badgeFeatureToggleProvider.get();
    return new BringListActivitystreamManager(listActivitystreamService, usersManager, listManager, badgeFeatureToggle);
  }
}
