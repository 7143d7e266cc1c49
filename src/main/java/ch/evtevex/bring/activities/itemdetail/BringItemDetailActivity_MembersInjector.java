/*
 * Injects seven dependencies into a BringItemDetailActivity, among them the
 * BringItemDetailPresenter, the icon loader, a Picasso instance and crash reporting. injectMembers
 * asks each Provider for a value and hands it to a static inject method that assigns the matching
 * activity field. The fields are filled one after another in a fixed order, presenter first, so
 * activity code that reads them must run after injection has finished.
 */
package ch.evtevex.bring.activities.itemdetail;

import ch.evtevex.bring.base.helpers.BringFileProvider;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A MembersInjector instead of a Factory because Android itself instantiates activities, so only
 * their fields can be filled afterwards.
 */
public final class BringItemDetailActivity_MembersInjector implements
    MembersInjector<BringItemDetailActivity> {
  private final Provider<BringItemDetailPresenter> presenterProvider;

  private final Provider<BringIconLoader> bringIconLoaderProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringFileProvider> bringFileProviderProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  /**
   * Keeps the providers unresolved; values are fetched anew on each injectMembers call.
   */
  public BringItemDetailActivity_MembersInjector(
      Provider<BringItemDetailPresenter> presenterProvider,
      Provider<BringIconLoader> bringIconLoaderProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringFileProvider> bringFileProviderProvider,
      Provider<Picasso> picassoProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.bringIconLoaderProvider = bringIconLoaderProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringFileProviderProvider = bringFileProviderProvider;
    this.picassoProvider = picassoProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  /**
   * Resolves every provider at call time, so injecting two activities queries each provider twice;
   * whether both activities get the same objects depends on the bindings.
   */
  @Override
  public void injectMembers(BringItemDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectBringIconLoader(instance, bringIconLoaderProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringFileProvider(instance, bringFileProviderProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
  }

  /**
   * The static injectors bypass the providers and write the given value straight into the field,
   * overwriting any earlier value.
   */
  public static void injectPresenter(BringItemDetailActivity instance,
      BringItemDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBringIconLoader(BringItemDetailActivity instance,
      BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }

  public static void injectBringUserSettings(BringItemDetailActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringFileProvider(BringItemDetailActivity instance,
      BringFileProvider bringFileProvider) {
    instance.bringFileProvider = bringFileProvider;
  }

  public static void injectPicasso(BringItemDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCrashReporting(BringItemDetailActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectUserBehaviourTracker(BringItemDetailActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
