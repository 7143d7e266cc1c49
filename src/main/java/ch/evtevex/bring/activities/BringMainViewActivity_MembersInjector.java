/*
 * Provides static setters that each place one dependency into a BringMainViewActivity field. They
 * cover the analytics and behaviour trackers, user settings, sync, inspiration, offers, connect,
 * deeplink handling, the local list store, remote configuration, onboarding push help and bottom
 * navigation. No providers are stored: callers obtain the values themselves and invoke the setters
 * they need, in any order.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.deeplinks.BringAddItemFromDeeplinkHandler;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.inspirations.BringInspirationStreamManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider;
import ch.evtevex.bring.offers.manager.BringOffersManager;
import ch.evtevex.bring.onboarding.onboardingpending.BringOnboardingRequiredLocalPushHelper;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.Lazy;
import dagger.MembersInjector;

public final class BringMainViewActivity_MembersInjector implements MembersInjector<BringMainViewActivity> {
  /**
   * Each setter is a single unchecked field write, so a null argument is stored as null, and the
   * target field must be reachable from this package.
   */
  public static void injectGoogleAnalyticsTracker(BringMainViewActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectBringUserSettings(BringMainViewActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  /**
   * Takes a dagger Lazy rather than the sync manager itself. The activity keeps the Lazy, so the
   * sync manager is created on the first get() call and the same instance is returned afterwards.
   */
  public static void injectBringMainSyncManager(BringMainViewActivity instance,
      Lazy<BringMainSyncManager> bringMainSyncManager) {
    instance.bringMainSyncManager = bringMainSyncManager;
  }

  /**
   * Unlike the sync manager, this and the remaining dependencies are already created when the
   * setter runs.
   */
  public static void injectInspirationStreamManager(BringMainViewActivity instance,
      BringInspirationStreamManager inspirationStreamManager) {
    instance.inspirationStreamManager = inspirationStreamManager;
  }

  public static void injectOffersManager(BringMainViewActivity instance,
      BringOffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectConnectManager(BringMainViewActivity instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectAppsFlyerTracker(BringMainViewActivity instance,
      BringAppsFlyerTracker appsFlyerTracker) {
    instance.appsFlyerTracker = appsFlyerTracker;
  }

  public static void injectAddItemFromDeeplinkHandler(BringMainViewActivity instance,
      BringAddItemFromDeeplinkHandler addItemFromDeeplinkHandler) {
    instance.addItemFromDeeplinkHandler = addItemFromDeeplinkHandler;
  }

  public static void injectLocalListStore(BringMainViewActivity instance,
      BringLocalListStore localListStore) {
    instance.localListStore = localListStore;
  }

  public static void injectRemoteConfiguration(BringMainViewActivity instance,
      BringRemoteConfiguration remoteConfiguration) {
    instance.remoteConfiguration = remoteConfiguration;
  }

  public static void injectOnboardingRequiredLocalPushHelper(BringMainViewActivity instance,
      BringOnboardingRequiredLocalPushHelper onboardingRequiredLocalPushHelper) {
    instance.onboardingRequiredLocalPushHelper = onboardingRequiredLocalPushHelper;
  }

  /**
   * Receives the BringBottomNavigationProvider from the mainview.bottomnavigation package, a
   * different type from the one built by the factory in the activities package.
   */
  public static void injectNavigationProvider(BringMainViewActivity instance,
      BringBottomNavigationProvider navigationProvider) {
    instance.navigationProvider = navigationProvider;
  }

  public static void injectUserBehaviourTracker(BringMainViewActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
