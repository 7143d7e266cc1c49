/*
 * Fills the four injected fields of a BringStatisticsActivity. The constructor stores one provider
 * per dependency. injectMembers pulls a value from each provider and hands it to the matching
 * static setter, which writes the field directly. The static setters can also be called on their
 * own to set a single field.
 */
package ch.evtevex.bring.settings.statistics;

import ch.evtevex.bring.base.helpers.BringFileProvider;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringStatisticsActivity_MembersInjector implements MembersInjector<BringStatisticsActivity> {
  @Override
  public void injectMembers(BringStatisticsActivity instance) {
    // Each get runs at injection time, in this order. If a provider throws, the later fields stay
    // unset. A null instance fails only after the presenter provider has already been called.
    injectPresenter(instance, presenterProvider.get());
    injectIconLoader(instance, iconLoaderProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectFileProvider(instance, fileProvider.get());
  }

  private final Provider<BringStatisticsPresenter> presenterProvider;

  private final Provider<BringIconLoader> iconLoaderProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringFileProvider> fileProvider;

  public BringStatisticsActivity_MembersInjector(
      Provider<BringStatisticsPresenter> presenterProvider,
      Provider<BringIconLoader> iconLoaderProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringFileProvider> fileProvider) {
    this.presenterProvider = presenterProvider;
    this.iconLoaderProvider = iconLoaderProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.fileProvider = fileProvider;
  }

  /**
   * Plain field assignment, so the activity's field must be visible from this package; the value
   * is not checked for null.
   */
  public static void injectPresenter(BringStatisticsActivity instance,
      BringStatisticsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectIconLoader(BringStatisticsActivity instance, BringIconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }

  public static void injectGoogleAnalyticsTracker(BringStatisticsActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectFileProvider(BringStatisticsActivity instance, BringFileProvider fileProvider) {
    instance.fileProvider = fileProvider;
  }
}
