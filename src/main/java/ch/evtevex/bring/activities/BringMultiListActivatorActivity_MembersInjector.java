/*
 * Injects the lists manager, the local user store and the Google Analytics tracker into
 * BringMultiListActivatorActivity. Its onSetupClicked uses all three, and its onDismissClicked
 * uses the tracker. injectMembers reads each provider once and passes the value to a static setter
 * that writes the @Inject field directly.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringMultiListActivatorActivity_MembersInjector implements MembersInjector<BringMultiListActivatorActivity> {
  private final Provider<BringListsManager> listsManagerProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringMultiListActivatorActivity_MembersInjector(
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  /**
   * Fields are assigned in the order lists manager, user store, tracker, which differs from their
   * declaration order in the activity. The order matters only if a provider has side effects.
   */
  @Override
  public void injectMembers(BringMultiListActivatorActivity instance) {
    injectListsManager(instance, listsManagerProvider.get());
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  /**
   * The activity's fields are package-private, which lets these setters in the same package assign
   * them.
   */
  public static void injectListsManager(BringMultiListActivatorActivity instance,
      BringListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectBringLocalUserStore(BringMultiListActivatorActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectGoogleAnalyticsTracker(BringMultiListActivatorActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
