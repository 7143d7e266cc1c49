/*
 * Injects ten dependencies into BringMainActivity: crash reporting, Firebase analytics, user
 * settings, the local user store, tracking configuration, system notifications, feature
 * management, onboarding tracking, list compilation and remote configuration. The constructor
 * stores one provider per dependency without calling any of them. injectMembers then requests each
 * value once, in constructor-parameter order, and passes it to the matching static setter, which
 * assigns the activity field directly. Every setter can also be used alone to place a single
 * object into an activity.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.notifications.SystemNotificationManager;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringMainActivity_MembersInjector implements MembersInjector<BringMainActivity> {
  /**
   * Read first in injectMembers, so crashReporting is the first field set on the activity.
   */
  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringFirebaseAnalyticsTracker> bringFirebaseAnalyticsTrackerProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  /**
   * Provides the tracking configuration store, assigned after the local user store and before the
   * notification manager.
   */
  private final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  private final Provider<SystemNotificationManager> systemNotificationManagerProvider;

  private final Provider<BringFeatureManager> featureManagerProvider;

  private final Provider<BringOnboardingTracker> onboardingTrackerProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  private final Provider<BringRemoteConfiguration> bringRemoteConfigurationProvider;

  /**
   * All ten parameter types differ, so passing a provider in the wrong position fails to compile
   * rather than mixing up fields.
   */
  public BringMainActivity_MembersInjector(
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringFirebaseAnalyticsTracker> bringFirebaseAnalyticsTrackerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider,
      Provider<SystemNotificationManager> systemNotificationManagerProvider,
      Provider<BringFeatureManager> featureManagerProvider,
      Provider<BringOnboardingTracker> onboardingTrackerProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider,
      Provider<BringRemoteConfiguration> bringRemoteConfigurationProvider) {
    this.crashReportingProvider = crashReportingProvider;
    this.bringFirebaseAnalyticsTrackerProvider = bringFirebaseAnalyticsTrackerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
    this.systemNotificationManagerProvider = systemNotificationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
    this.bringRemoteConfigurationProvider = bringRemoteConfigurationProvider;
  }

  /**
   * Calls get() on every provider each time it runs, so injecting the same activity twice requests
   * new values and replaces all ten fields.
   */
  @Override
  public void injectMembers(BringMainActivity instance) {
    // If a provider throws, fields assigned on earlier lines keep their values and the remaining
    // fields are left untouched.
    injectCrashReporting(instance, crashReportingProvider.get());
    injectBringFirebaseAnalyticsTracker(instance, bringFirebaseAnalyticsTrackerProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    injectTrackingConfigurationStore(instance, trackingConfigurationStoreProvider.get());
    injectSystemNotificationManager(instance, systemNotificationManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectOnboardingTracker(instance, onboardingTrackerProvider.get());
    injectListCompilationManager(instance, listCompilationManagerProvider.get());
    injectBringRemoteConfiguration(instance, bringRemoteConfigurationProvider.get());
  }

  /**
   * Each setter performs one direct field write without a null check, so a null value from a
   * provider ends up in the activity field unchanged.
   */
  public static void injectCrashReporting(BringMainActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  /**
   * The field and parameter use the Firebase analytics tracker type. No Google Analytics tracker
   * is injected into this activity.
   */
  public static void injectBringFirebaseAnalyticsTracker(BringMainActivity instance,
      BringFirebaseAnalyticsTracker bringFirebaseAnalyticsTracker) {
    instance.bringFirebaseAnalyticsTracker = bringFirebaseAnalyticsTracker;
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
   * Setters like this one need the activity field to be accessible from this package, so the
   * activity must not make it private.
   */
  public static void injectTrackingConfigurationStore(BringMainActivity instance,
      BringTrackingConfigurationStore trackingConfigurationStore) {
    instance.trackingConfigurationStore = trackingConfigurationStore;
  }

  public static void injectSystemNotificationManager(BringMainActivity instance,
      SystemNotificationManager systemNotificationManager) {
    instance.systemNotificationManager = systemNotificationManager;
  }

  public static void injectFeatureManager(BringMainActivity instance,
      BringFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectOnboardingTracker(BringMainActivity instance,
      BringOnboardingTracker onboardingTracker) {
    instance.onboardingTracker = onboardingTracker;
  }

  /**
   * Hands over the list compilation manager exactly as provided; this injector does not configure
   * it.
   */
  public static void injectListCompilationManager(BringMainActivity instance,
      BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }

  public static void injectBringRemoteConfiguration(BringMainActivity instance,
      BringRemoteConfiguration bringRemoteConfiguration) {
    instance.bringRemoteConfiguration = bringRemoteConfiguration;
  }
}
