/*
 * Sets the two injected fields of BringWebActivatorActivity, the presenter and the analytics
 * tracker, by pulling one value from each stored provider and writing it straight into the
 * activity. injectMembers fetches and assigns in a fixed order, and the static helpers can also be
 * called on their own with objects the caller already has.
 */
package ch.evtevex.bring.activators.web;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringWebActivatorActivity_MembersInjector implements MembersInjector<BringWebActivatorActivity> {
  private final Provider<BringWebActivatorPresenter> presenterProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringWebActivatorActivity_MembersInjector(
      Provider<BringWebActivatorPresenter> presenterProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BringWebActivatorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than a BringWebActivatorPresenter fails
   * here with a ClassCastException.
   */
  public static void injectPresenter(BringWebActivatorActivity instance, Object presenter) {
    instance.presenter = (BringWebActivatorPresenter) presenter;
  }

  public static void injectGoogleAnalyticsTracker(BringWebActivatorActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
