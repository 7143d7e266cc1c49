package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;
import ch.evtevex.bring.lib.services.SystemNotificationManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Field injector for BringMainActivity. Fields are written directly, so they must stay non-private
 * and visible from this package.
 */
public final class BringMainActivity_MembersInjector implements MembersInjector<BringMainActivity> {
  /**
   * No method checks for null or depends on another, so any subset can be called in any order.
   */
  public static void injectCrashReporting(BringMainActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectBringGoogleAnalyticsTracker(BringMainActivity instance,
      BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker) {
    instance.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
  }

  public static void injectBringUserSettings(BringMainActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringLocalUserStore(BringMainActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  /**
   * The field is named bringLocalAccountStore but receives a BringLocalApiTokenStore. Trace it by
   * its type, not by its name.
   */
  public static void injectBringLocalAccountStore(BringMainActivity instance,
      BringLocalApiTokenStore bringLocalAccountStore) {
    instance.bringLocalAccountStore = bringLocalAccountStore;
  }

  public static void injectSystemNotificationManager(BringMainActivity instance,
      SystemNotificationManager systemNotificationManager) {
    instance.systemNotificationManager = systemNotificationManager;
  }

  public static void injectFeatureManager(BringMainActivity instance,
      BringFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectLifecycleTracker(BringMainActivity instance,
      BringUserLifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }

  public static void injectListCompilationManager(BringMainActivity instance,
      BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }

  public static void injectBringRemoteConfiguration(BringMainActivity instance,
      BringRemoteConfiguration bringRemoteConfiguration) {
    instance.bringRemoteConfiguration = bringRemoteConfiguration;
  }
}
