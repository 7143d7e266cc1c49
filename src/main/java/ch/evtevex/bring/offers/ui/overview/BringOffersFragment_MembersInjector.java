/*
 * Fills the injected fields of a BringOffersFragment. injectMembers asks each of eight providers
 * once and stores each result straight into the matching fragment field through static per-field
 * setters. The setters assign the fields directly, so they bypass any logic in the fragment and
 * need the fields to stay non-private and in this package. The presenter comes from its own
 * provider, separate from the view state holder stored beside it, so whether both use one holder
 * depends on how those providers are bound.
 */
package ch.evtevex.bring.offers.ui.overview;

import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.offers.manager.BringOffersManager;
import ch.evtevex.bring.offers.ui.BringOffersViewStateHolder;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringOffersFragment_MembersInjector implements MembersInjector<BringOffersFragment> {
  private final Provider<BringOffersManager> offersManagerProvider;

  private final Provider<BringOffersViewStateHolder> offersViewStateHolderProvider;

  private final Provider<BringOffersPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  /**
   * The field type is the general FeatureToggle, so which toggle arrives depends on how this
   * provider is bound elsewhere.
   */
  private final Provider<FeatureToggle> developmentModeToggleProvider;

  /**
   * Keeps the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public BringOffersFragment_MembersInjector(
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringOffersViewStateHolder> offersViewStateHolderProvider,
      Provider<BringOffersPresenter> presenterProvider, Provider<Picasso> picassoProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<FeatureToggle> developmentModeToggleProvider) {
    this.offersManagerProvider = offersManagerProvider;
    this.offersViewStateHolderProvider = offersViewStateHolderProvider;
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.developmentModeToggleProvider = developmentModeToggleProvider;
  }

  public static MembersInjector<BringOffersFragment> create(
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringOffersViewStateHolder> offersViewStateHolderProvider,
      Provider<BringOffersPresenter> presenterProvider, Provider<Picasso> picassoProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<FeatureToggle> developmentModeToggleProvider) {
    return new BringOffersFragment_MembersInjector(offersManagerProvider, offersViewStateHolderProvider, presenterProvider, picassoProvider, crashReportingProvider, googleAnalyticsTrackerProvider, userSettingsProvider, developmentModeToggleProvider);
  }

  @Override
  public void injectMembers(BringOffersFragment instance) {
    // Each provider is asked exactly once per injection, in this order. The steps are plain field
    // assignments, so the order only fixes the sequence of provider lookups. Calling injectMembers
    // twice replaces every field with newly looked-up values.
    injectOffersManager(instance, offersManagerProvider.get());
    injectOffersViewStateHolder(instance, offersViewStateHolderProvider.get());
    // If this provider is the presenter factory shown alongside, the presenter is built there from
    // an interactor, a state holder and crash reporting; nothing here links it to the fields set
    // beside it.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectDevelopmentModeToggle(instance, developmentModeToggleProvider.get());
  }

  /**
   * Static setters like this one let a test or caller set a single field without building
   * providers. They make no null check, so a null argument is stored as is.
   */
  public static void injectOffersManager(BringOffersFragment instance,
      BringOffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectOffersViewStateHolder(BringOffersFragment instance,
      BringOffersViewStateHolder offersViewStateHolder) {
    instance.offersViewStateHolder = offersViewStateHolder;
  }

  public static void injectPresenter(BringOffersFragment instance, BringOffersPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(BringOffersFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCrashReporting(BringOffersFragment instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectGoogleAnalyticsTracker(BringOffersFragment instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectUserSettings(BringOffersFragment instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectDevelopmentModeToggle(BringOffersFragment instance,
      FeatureToggle developmentModeToggle) {
    instance.developmentModeToggle = developmentModeToggle;
  }
}
