/*
 * Injects eight dependencies into BringSendNotificationActivity: the local list store, the
 * notification service, user settings, the theme manager, the main sync manager, the local user
 * store and two trackers. create and the constructor only store the providers. injectMembers then
 * reads each provider once, in parameter order, and hands each value to a static setter that
 * writes the activity field directly. The sync manager arrives as a plain instance, created at
 * injection time.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.notifications.rest.service.BringNotificationService;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringSendNotificationActivity_MembersInjector implements MembersInjector<BringSendNotificationActivity> {
  private final Provider<BringLocalListStore> bringLocalListStoreProvider;

  private final Provider<BringNotificationService> bringNotificationServiceProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringThemeManager> bringThemeManagerProvider;

  /**
   * Supplies BringMainSyncManager directly, so calling injectMembers forces the sync manager to be
   * obtained at that moment.
   */
  private final Provider<BringMainSyncManager> mainSyncManagerProvider;

  /**
   * Typed as the BringLocalUserStore from core.rest.service, so the activity's bringLocalUserStore
   * field must be of that type.
   */
  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  public BringSendNotificationActivity_MembersInjector(
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringNotificationService> bringNotificationServiceProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.bringNotificationServiceProvider = bringNotificationServiceProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.mainSyncManagerProvider = mainSyncManagerProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  /**
   * Static factory with the same parameters, in the same order, as the constructor. It reads no
   * provider, so creating the injector builds none of the dependencies.
   */
  public static MembersInjector<BringSendNotificationActivity> create(
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringNotificationService> bringNotificationServiceProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    return new BringSendNotificationActivity_MembersInjector(bringLocalListStoreProvider,
        bringNotificationServiceProvider, bringUserSettingsProvider, bringThemeManagerProvider,
        mainSyncManagerProvider, bringLocalUserStoreProvider, googleAnalyticsTrackerProvider,
        userBehaviourTrackerProvider);
  }

  /**
   * Each call fetches all eight values again and overwrites every field, so injecting one activity
   * twice replaces what the first pass set.
   */
  @Override
  public void injectMembers(BringSendNotificationActivity instance) {
    // Fetching and assigning alternate field by field. If a provider throws, fields set on earlier
    // lines stay set and later ones remain as they were.
    injectBringLocalListStore(instance, bringLocalListStoreProvider.get());
    injectBringNotificationService(instance, bringNotificationServiceProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringThemeManager(instance, bringThemeManagerProvider.get());
    injectMainSyncManager(instance, mainSyncManagerProvider.get());
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    // Two separate trackers are injected: the Google Analytics tracker here and the user behaviour
    // tracker on the next line.
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
  }

  /**
   * Each setter performs one unchecked field write, so a null argument is stored as given. A
   * caller can set one field this way without touching the others.
   */
  public static void injectBringLocalListStore(BringSendNotificationActivity instance,
      BringLocalListStore bringLocalListStore) {
    instance.bringLocalListStore = bringLocalListStore;
  }

  public static void injectBringNotificationService(BringSendNotificationActivity instance,
      BringNotificationService bringNotificationService) {
    instance.bringNotificationService = bringNotificationService;
  }

  public static void injectBringUserSettings(BringSendNotificationActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringThemeManager(BringSendNotificationActivity instance,
      BringThemeManager bringThemeManager) {
    instance.bringThemeManager = bringThemeManager;
  }

  /**
   * Takes the sync manager itself rather than a deferred handle, so the object must exist before
   * this setter is called.
   */
  public static void injectMainSyncManager(BringSendNotificationActivity instance,
      BringMainSyncManager mainSyncManager) {
    instance.mainSyncManager = mainSyncManager;
  }

  /**
   * Needs the activity field to be accessible from this package; making it private would break
   * this assignment.
   */
  public static void injectBringLocalUserStore(BringSendNotificationActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectGoogleAnalyticsTracker(BringSendNotificationActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectUserBehaviourTracker(BringSendNotificationActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
