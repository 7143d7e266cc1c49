/*
 * Supplies BringLocalNotificationStore instances for dependency injection. It holds one provider
 * for each constructor argument: user settings, notification service, notification DAO and event
 * bus. On every get call it asks each provider for a value and passes the values, in that order,
 * to a new store. A static create method builds the factory from the same four providers.
 */
package ch.evtevex.bring.core.notifications.rest.service;

import ch.evtevex.bring.core.notifications.persistence.BringNotificationDao;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalNotificationStore_Factory implements Factory<BringLocalNotificationStore> {
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringNotificationService> bringNotificationServiceProvider;

  private final Provider<BringNotificationDao> bringNotificationDaoProvider;

  private final Provider<Bus> busProvider;

  public BringLocalNotificationStore_Factory(
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringNotificationService> bringNotificationServiceProvider,
      Provider<BringNotificationDao> bringNotificationDaoProvider,
      Provider<Bus> busProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringNotificationServiceProvider = bringNotificationServiceProvider;
    this.bringNotificationDaoProvider = bringNotificationDaoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public BringLocalNotificationStore get() {
    // The argument order must match the store's constructor: settings, service, DAO, bus. The
    // providers decide whether each get returns a shared instance or a fresh one.
    return new BringLocalNotificationStore(bringUserSettingsProvider.get(), bringNotificationServiceProvider.get(), bringNotificationDaoProvider.get(), busProvider.get());
  }

  public static BringLocalNotificationStore_Factory create(
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringNotificationService> bringNotificationServiceProvider,
      Provider<BringNotificationDao> bringNotificationDaoProvider,
      Provider<Bus> busProvider) {
    return new BringLocalNotificationStore_Factory(bringUserSettingsProvider, bringNotificationServiceProvider, bringNotificationDaoProvider, busProvider);
  }
}
