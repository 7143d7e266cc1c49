/*
 * Creates a BringTemplatePushProcessor on each get() call from five typed providers, which the
 * constructor keeps in final fields. Nothing is cached here: every call queries all five
 * providers, and the argument order in get() must match the processor's constructor.
 */
package ch.evtevex.bring.services.push;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.base.recyclerview.BringAppVisibilityObserver;
import ch.evtevex.bring.core.notifications.SystemNotificationManager;
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTemplatePushProcessor_Factory implements Factory {
  public final Provider<BringApplication> bringApplicationProvider;

  public final Provider<BringAppVisibilityObserver> appLifecycleObserverProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringLocalInspirationStore> bringLocalInspirationStoreProvider;

  public final Provider<SystemNotificationManager> systemNotificationManagerProvider;

  /**
   * All five parameters are typed, so get() can forward their values without casts.
   */
  public BringTemplatePushProcessor_Factory(Provider<BringApplication> bringApplicationProvider,
      Provider<BringAppVisibilityObserver> appLifecycleObserverProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalInspirationStore> bringLocalInspirationStoreProvider,
      Provider<SystemNotificationManager> systemNotificationManagerProvider) {
    this.bringApplicationProvider = bringApplicationProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringLocalInspirationStoreProvider = bringLocalInspirationStoreProvider;
    this.systemNotificationManagerProvider = systemNotificationManagerProvider;
  }

  @Override
  public final Object get() {
    // Arguments go in the order application, visibility observer, user settings, inspiration
    // store, notification manager. Because the five types differ, a mismatch in this order fails
    // to compile.
    return new BringTemplatePushProcessor(bringApplicationProvider.get(), appLifecycleObserverProvider.get(), bringUserSettingsProvider.get(), bringLocalInspirationStoreProvider.get(), systemNotificationManagerProvider.get());
  }
}
