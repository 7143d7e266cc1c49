/*
 * Creates BringNotificationPushProcessor objects for Dagger, giving each the system notification
 * manager returned by the stored provider.
 */
package ch.evtevex.bring.core.push;

import ch.evtevex.bring.core.notifications.SystemNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringNotificationPushProcessor_Factory
    implements Factory {
  public final Provider<SystemNotificationManager> systemNotificationManagerProvider;

  public BringNotificationPushProcessor_Factory(
      Provider<SystemNotificationManager> systemNotificationManagerProvider) {
    this.systemNotificationManagerProvider = systemNotificationManagerProvider;
  }

  @Override
  public final Object get() {
    // A new processor is built per call. Whether processors share one manager depends on that
    // provider.
    return new BringNotificationPushProcessor(systemNotificationManagerProvider.get());
  }
}
