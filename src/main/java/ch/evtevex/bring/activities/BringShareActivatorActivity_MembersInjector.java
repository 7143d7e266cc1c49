/*
 * Injects a Firebase analytics tracker, the list content manager and the lists manager into
 * BringShareActivatorActivity. injectMembers reads one value from each stored provider, in that
 * order, and passes it to the matching static setter.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The analytics tracker and the two list managers are injected. The fields are written directly
 * and must stay non-private.
 */
public final class BringShareActivatorActivity_MembersInjector implements MembersInjector<BringShareActivatorActivity> {
  /**
   * Holds a provider of the Firebase analytics tracker, though the field and setter names say
   * Google Analytics, so the activity's googleAnalyticsTracker field must accept the Firebase
   * type.
   */
  private final Provider<BringFirebaseAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringListsManager> listsManagerProvider;

  public BringShareActivatorActivity_MembersInjector(
      Provider<BringFirebaseAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringListsManager> listsManagerProvider) {
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
  }

  /**
   * Fetching happens at injection time, so a provider that throws leaves the later fields
   * unassigned.
   */
  @Override
  public void injectMembers(BringShareActivatorActivity instance) {
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectListContentManager(instance, listContentManagerProvider.get());
    injectListsManager(instance, listsManagerProvider.get());
  }
  public static void injectGoogleAnalyticsTracker(BringShareActivatorActivity instance,
      BringFirebaseAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectListContentManager(BringShareActivatorActivity instance,
      BringListContentManager listContentManager) {
    instance.listContentManager = listContentManager;
  }

  /**
   * Writes the lists manager as given, with no null check.
   */
  public static void injectListsManager(BringShareActivatorActivity instance,
      BringListsManager listsManager) {
    instance.listsManager = listsManager;
  }
}
