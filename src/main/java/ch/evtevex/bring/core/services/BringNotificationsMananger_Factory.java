/*
 * Dagger factory that creates a BringNotificationsMananger from a notification DAO, the user
 * settings and the local user store. The three providers are stored at construction. Each get call
 * pulls one value from each provider and passes them in that order to a new manager. Every call
 * therefore yields a distinct manager, while its dependencies are shared only as far as their
 * providers share them.
 */
package ch.evtevex.bring.core.services;

import ch.evtevex.bring.core.notifications.persistence.BringNotificationDao;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringNotificationsMananger_Factory implements Factory<BringNotificationsMananger> {
  private final Provider<BringNotificationDao> notificationDaoProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  public BringNotificationsMananger_Factory(Provider<BringNotificationDao> notificationDaoProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider) {
    this.notificationDaoProvider = notificationDaoProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
  }

  @Override
  public BringNotificationsMananger get() {
    // Provider values must follow the manager constructor order: DAO, settings, user store.
    return new BringNotificationsMananger(notificationDaoProvider.get(), bringUserSettingsProvider.get(), bringLocalUserStoreProvider.get());
  }

  /**
   * Static alternative to the constructor with identical parameters and order.
   */
  public static BringNotificationsMananger_Factory create(
      Provider<BringNotificationDao> notificationDaoProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider) {
    return new BringNotificationsMananger_Factory(notificationDaoProvider, bringUserSettingsProvider, bringLocalUserStoreProvider);
  }
}
