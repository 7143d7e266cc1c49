/*
 * Assembles BringGenericMessageProcessor objects for Dagger from the system notification manager
 * and the notification settings, which come from BringNotificationSettings_Factory.
 */
package ch.evtevex.bring.core.push;

import ch.evtevex.bring.core.notifications.SystemNotificationManager;
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings;
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringGenericMessageProcessor_Factory
    implements Factory {
  public final Provider<SystemNotificationManager> systemNotificationManagerProvider;

  public final Provider<BringNotificationSettings> notificationSettingsProvider;

  /**
   * The first parameter is a raw Provider that is stored unchecked in the typed field. The second
   * is the settings factory itself, whose get() makes new settings on every call.
   */
  public BringGenericMessageProcessor_Factory(
      Provider systemNotificationManagerProvider,
      BringNotificationSettings_Factory notificationSettingsProvider) {
    this.systemNotificationManagerProvider = systemNotificationManagerProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
  }

  @Override
  public final Object get() {
    // Each call therefore yields a new processor that holds its own settings object.
    return new BringGenericMessageProcessor(
        systemNotificationManagerProvider.get(), notificationSettingsProvider.get());
  }
}
