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

/**
 * Field injector for BringSendNotificationActivity. Each method assigns one field directly, with
 * no null check.
 */
public final class BringSendNotificationActivity_MembersInjector implements MembersInjector<BringSendNotificationActivity> {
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
   * Takes the sync manager directly rather than as a Lazy, as BringMainViewActivity does. It
   * therefore already exists when injection runs.
   */
  public static void injectMainSyncManager(BringSendNotificationActivity instance,
      BringMainSyncManager mainSyncManager) {
    instance.mainSyncManager = mainSyncManager;
  }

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
