package ch.evtevex.bring.activators.web;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

public final class BringWebActivatorActivity_MembersInjector implements MembersInjector<BringWebActivatorActivity> {
  /**
   * Takes Object and casts, so an argument that is not a BringWebActivatorPresenter fails here
   * with a ClassCastException.
   */
  public static void injectPresenter(BringWebActivatorActivity instance, Object presenter) {
    instance.presenter = (BringWebActivatorPresenter) presenter;
  }

  public static void injectGoogleAnalyticsTracker(BringWebActivatorActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
