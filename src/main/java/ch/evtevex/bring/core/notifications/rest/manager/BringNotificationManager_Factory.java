/*
 * Supplies BringNotificationManager objects to Dagger. Each one combines a notification service
 * and user settings, and each of these is fetched from its own provider at the moment get() runs,
 * not when the factory is built.
 */
package ch.evtevex.bring.core.notifications.rest.manager;

import ch.evtevex.bring.core.notifications.rest.service.BringNotificationService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringNotificationManager_Factory
    implements Factory {
  public final Provider<BringNotificationService> notificationServiceProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringNotificationManager_Factory(
      Provider<BringNotificationService> notificationServiceProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // A fresh manager is built on every call. The service is resolved before the user settings,
    // matching the constructor's argument order.
    return new BringNotificationManager(
        notificationServiceProvider.get(), userSettingsProvider.get());
  }
}
