package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Field injector for BringMultiListActivatorActivity. The three fields are written directly, so
 * they must stay non-private.
 */
public final class BringMultiListActivatorActivity_MembersInjector implements MembersInjector<BringMultiListActivatorActivity> {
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
