/*
 * Fills eight fields of a BringCreateListActivity: two theme manager fields, two list manager
 * fields, an analytics tracker, a local list store, a sponsored lists manager and a user behaviour
 * tracker. The constructor stores one Provider per field, and injectMembers calls each provider
 * once, in field order, and hands the value to a static setter that assigns the field directly.
 * Each static setter can also be called alone to set one field without the others.
 */
package ch.evtevex.bring.activities.lists;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.listthemes.BringSponsoredListsManager;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringCreateListActivity_MembersInjector implements MembersInjector<BringCreateListActivity> {
  /**
   * bringThemeManagerProvider and themeManagerProvider have the same type but feed different
   * fields; each is called separately, so whether both fields hold one shared object depends on
   * the providers passed in.
   */
  private final Provider<BringThemeManager> bringThemeManagerProvider;
  /**
   * listsManagerProvider and bringCreateListManagerProvider likewise both yield a
   * BringListsManager for two separate fields.
   */
  private final Provider<BringListsManager> listsManagerProvider;
  private final Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider;
  private final Provider<BringListsManager> bringCreateListManagerProvider;
  private final Provider<BringThemeManager> themeManagerProvider;
  private final Provider<BringLocalListStore> bringLocalListStoreProvider;
  private final Provider<BringSponsoredListsManager> sponsoredListsManagerProvider;
  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  /**
   * The eight parameters are positional; because two pairs share a type, swapping two same-typed
   * providers would still compile but put each value into the other field.
   */
  public BringCreateListActivity_MembersInjector(Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider,
      Provider<BringListsManager> bringCreateListManagerProvider,
      Provider<BringThemeManager> themeManagerProvider,
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringSponsoredListsManager> sponsoredListsManagerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.bringGoogleAnalyticsTrackerProvider = bringGoogleAnalyticsTrackerProvider;
    this.bringCreateListManagerProvider = bringCreateListManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.sponsoredListsManagerProvider = sponsoredListsManagerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  @Override
  public void injectMembers(BringCreateListActivity instance) {
    // Each line makes one provider call; if a provider throws, injection stops there, leaving
    // earlier fields assigned and the later ones unset.
    injectBringThemeManager(instance, bringThemeManagerProvider.get());
    injectListsManager(instance, listsManagerProvider.get());
    injectBringGoogleAnalyticsTracker(instance, bringGoogleAnalyticsTrackerProvider.get());
    // Gets its own BringListsManager from a separate get() call, not the value just assigned to
    // listsManager.
    injectBringCreateListManager(instance, bringCreateListManagerProvider.get());
    // Likewise resolved separately from bringThemeManager on the first line.
    injectThemeManager(instance, themeManagerProvider.get());
    injectBringLocalListStore(instance, bringLocalListStoreProvider.get());
    injectSponsoredListsManager(instance, sponsoredListsManagerProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
  }

  /**
   * Each static setter only assigns; there is no null check, so a null argument leaves the field
   * null.
   */
  public static void injectBringThemeManager(BringCreateListActivity instance,
      BringThemeManager bringThemeManager) {
    instance.bringThemeManager = bringThemeManager;
  }

  public static void injectListsManager(BringCreateListActivity instance,
      BringListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectBringGoogleAnalyticsTracker(BringCreateListActivity instance,
      BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker) {
    instance.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
  }

  public static void injectBringCreateListManager(BringCreateListActivity instance,
      BringListsManager bringCreateListManager) {
    instance.bringCreateListManager = bringCreateListManager;
  }

  public static void injectThemeManager(BringCreateListActivity instance,
      BringThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  public static void injectBringLocalListStore(BringCreateListActivity instance,
      BringLocalListStore bringLocalListStore) {
    instance.bringLocalListStore = bringLocalListStore;
  }

  public static void injectSponsoredListsManager(BringCreateListActivity instance,
      BringSponsoredListsManager sponsoredListsManager) {
    instance.sponsoredListsManager = sponsoredListsManager;
  }

  public static void injectUserBehaviourTracker(BringCreateListActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
