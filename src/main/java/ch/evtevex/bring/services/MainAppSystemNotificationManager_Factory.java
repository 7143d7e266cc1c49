/*
 * Supplies a new MainAppSystemNotificationManager on each get() call, built from six providers
 * held in final fields. The constructor stores its arguments unchanged. get() passes their results
 * by position in this order: context, Picasso, crash reporting, local user store, system
 * NotificationManager, notification settings.
 */
package ch.evtevex.bring.services;

import android.app.NotificationManager;
import android.content.Context;

import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings;
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings_Factory;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.dagger.BringApplicationModule_ProvideNotificationServiceFactory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainAppSystemNotificationManager_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  public final BringApplicationModule_ProvideNotificationServiceFactory notificationManagerProvider;

  public final BringNotificationSettings_Factory notificationSettingsProvider;

  /**
   * Four parameters are raw Provider types assigned to typed fields, so their element type is not
   * checked here. A provider of the wrong type only shows up when get() hands its value to the
   * constructor.
   */
  public MainAppSystemNotificationManager_Factory(Provider contextProvider,
      Provider picassoProvider, BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      Provider bringLocalUserStoreProvider,
      BringApplicationModule_ProvideNotificationServiceFactory notificationManagerProvider,
      BringNotificationSettings_Factory notificationSettingsProvider) {
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
  }

  @Override
  public final Object get() {
    // The notification-manager and settings factories yield Object, hence the two casts. Each
    // provider is queried again on every call.
    return new MainAppSystemNotificationManager(contextProvider.get(), picassoProvider.get(), crashReportingProvider.get(), bringLocalUserStoreProvider.get(), (NotificationManager) notificationManagerProvider.get(), (BringNotificationSettings) notificationSettingsProvider.get());
  }
}
