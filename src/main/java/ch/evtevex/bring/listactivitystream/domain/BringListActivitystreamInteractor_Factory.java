/*
 * Builds a BringListActivitystreamInteractor from eight injected dependencies. The constructor
 * stores one source for each dependency. Each call to get() asks every source for its value and
 * passes the results straight to the interactor constructor, so every get() returns a new
 * interactor. BringListActivitystreamViewModel_Factory holds an instance of this class, and the
 * view-model factory implementation calls its get() each time it creates a view model.
 */
package ch.evtevex.bring.listactivitystream.domain;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.notifications.rest.manager.BringNotificationManager;
import ch.evtevex.bring.core.notifications.rest.manager.BringNotificationManager_Factory;
import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listactivitystream.data.BringListActivitystreamManager;
import ch.evtevex.bring.listactivitystream.data.preferences.BringListActivitystreamSettings;
import ch.evtevex.bring.listactivitystream.data.preferences.BringListActivitystreamSettings_Factory;
import ch.evtevex.bring.listactivitystream.tracking.ListActivitystreamTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListActivitystreamInteractor_Factory implements Factory {
  public final Provider<BringListActivitystreamManager> listActivitystreamManagerProvider;

  public final Provider<BringListsManager> listManagerProvider;

  public final Provider<BringUsersManager> usersManagerProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringListActivitystreamSettings> lasSettingsProvider;

  public final Provider<BringLocalizationSystem> localizationSystemProvider;

  public final BringNotificationManager_Factory notificationManagerProvider;

  public final Provider<ListActivitystreamTrackingManager> trackingManagerProvider;

  /**
   * Parameters come in the same order as the interactor constructor arguments in get().
   * lasSettingsProvider arrives as a concrete settings factory, so that class must be assignable
   * to Provider because it is stored in a Provider field.
   */
  public BringListActivitystreamInteractor_Factory(
      Provider listActivitystreamManagerProvider,
      Provider listManagerProvider,
      Provider usersManagerProvider,
      Provider userSettingsProvider,
      BringListActivitystreamSettings_Factory lasSettingsProvider,
      Provider localizationSystemProvider,
      BringNotificationManager_Factory notificationManagerProvider,
      Provider trackingManagerProvider) {
    this.listActivitystreamManagerProvider = listActivitystreamManagerProvider;
    this.listManagerProvider = listManagerProvider;
    this.usersManagerProvider = usersManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.lasSettingsProvider = lasSettingsProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the interactor constructor order, so a change to that constructor must be
    // mirrored here. The notification value is cast because it comes from the concrete factory,
    // and an object of another type would fail with ClassCastException. Whether the dependencies
    // themselves are shared between calls depends on the providers passed in.
    return new BringListActivitystreamInteractor(
        listActivitystreamManagerProvider.get(),
        listManagerProvider.get(),
        usersManagerProvider.get(),
        userSettingsProvider.get(),
        lasSettingsProvider.get(),
        localizationSystemProvider.get(),
        (BringNotificationManager) notificationManagerProvider.get(),
        trackingManagerProvider.get());
  }
}
