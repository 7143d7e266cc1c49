/*
 * Fills the dependency fields of a BringInspirationStreamFragment that already exists. create
 * captures ten providers, and injectMembers resolves each one and assigns the value straight into
 * the matching field through the static inject methods. The fields are written directly, so they
 * must stay visible to this package. A field the fragment reads before injectMembers runs still
 * holds its initial value. The static setters can also be called one by one, for example to set
 * only the presenter.
 */
package ch.evtevex.bring.inspirations.ui.stream;

import ch.evtevex.bring.base.coach.BringCoach;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.inspirations.BringInspirationStreamManager;
import ch.evtevex.bring.inspirations.views.exoplayer.BringExoPlayerManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringInspirationStreamFragment_MembersInjector implements MembersInjector<BringInspirationStreamFragment> {
  @Override
  public void injectMembers(BringInspirationStreamFragment instance) {
    // Each provider is called exactly once per injection, in this listed order, presenter first
    // and developmentMode last. If one provider throws, the fields after it keep their earlier
    // values.
    injectPresenter(instance, presenterProvider.get());
    injectInspirationStreamManager(instance, inspirationStreamManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectBringCoach(instance, bringCoachProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectBringExoPlayerManager(instance, bringExoPlayerManagerProvider.get());
    injectInspirationStreamTracker(instance, inspirationStreamTrackerProvider.get());
    injectDevelopmentMode(instance, developmentModeProvider.get());
  }

  /**
   * Takes the ten providers positionally, in the same order that injectMembers uses them. Nothing
   * is resolved here, so a null provider only shows up at the first injection.
   */
  public static MembersInjector<BringInspirationStreamFragment> create(Provider<BringInspirationStreamPresenter> presenterProvider, Provider<BringInspirationStreamManager> inspirationStreamManagerProvider, Provider<BringInspirationStreamNavigator> navigatorProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<Picasso> picassoProvider, Provider<BringCoach> bringCoachProvider, Provider<BringCrashReporting> crashReportingProvider, Provider<BringExoPlayerManager> bringExoPlayerManagerProvider, Provider<BringInspirationStreamTracker> inspirationStreamTrackerProvider, Provider<FeatureToggle> developmentModeProvider) {
    return new BringInspirationStreamFragment_MembersInjector(presenterProvider, inspirationStreamManagerProvider, navigatorProvider, googleAnalyticsTrackerProvider, picassoProvider, bringCoachProvider, crashReportingProvider, bringExoPlayerManagerProvider, inspirationStreamTrackerProvider, developmentModeProvider);
  }

  /**
   * Plain field assignment with no null check, so a null presenter is stored as given and replaces
   * any value set before.
   */
  public static void injectPresenter(BringInspirationStreamFragment instance,
      BringInspirationStreamPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInspirationStreamManager(BringInspirationStreamFragment instance,
      BringInspirationStreamManager inspirationStreamManager) {
    instance.inspirationStreamManager = inspirationStreamManager;
  }

  public static void injectNavigator(BringInspirationStreamFragment instance,
      BringInspirationStreamNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectGoogleAnalyticsTracker(BringInspirationStreamFragment instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectPicasso(BringInspirationStreamFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectBringCoach(BringInspirationStreamFragment instance, BringCoach bringCoach) {
    instance.bringCoach = bringCoach;
  }

  public static void injectCrashReporting(BringInspirationStreamFragment instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectBringExoPlayerManager(BringInspirationStreamFragment instance,
      BringExoPlayerManager bringExoPlayerManager) {
    instance.bringExoPlayerManager = bringExoPlayerManager;
  }

  public static void injectInspirationStreamTracker(BringInspirationStreamFragment instance,
      BringInspirationStreamTracker inspirationStreamTracker) {
    instance.inspirationStreamTracker = inspirationStreamTracker;
  }

  /**
   * Stores the FeatureToggle in the field developmentMode. Like the other setters, it overwrites
   * whatever the field held.
   */
  public static void injectDevelopmentMode(BringInspirationStreamFragment instance, FeatureToggle developmentMode) {
    instance.developmentMode = developmentMode;
  }

  /**
   * One provider per injected field. Each is queried afresh on every injectMembers call, so two
   * injected fragments may receive the same or different objects depending on the provider.
   */
  private final Provider<BringInspirationStreamPresenter> presenterProvider;

  private final Provider<BringInspirationStreamManager> inspirationStreamManagerProvider;

  private final Provider<BringInspirationStreamNavigator> navigatorProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringCoach> bringCoachProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringExoPlayerManager> bringExoPlayerManagerProvider;

  private final Provider<BringInspirationStreamTracker> inspirationStreamTrackerProvider;

  private final Provider<FeatureToggle> developmentModeProvider;

  /**
   * Private, so instances come only from create; it just stores the providers.
   */
  private BringInspirationStreamFragment_MembersInjector(Provider<BringInspirationStreamPresenter> presenterProvider, Provider<BringInspirationStreamManager> inspirationStreamManagerProvider, Provider<BringInspirationStreamNavigator> navigatorProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<Picasso> picassoProvider, Provider<BringCoach> bringCoachProvider, Provider<BringCrashReporting> crashReportingProvider, Provider<BringExoPlayerManager> bringExoPlayerManagerProvider, Provider<BringInspirationStreamTracker> inspirationStreamTrackerProvider, Provider<FeatureToggle> developmentModeProvider) {
    this.presenterProvider = presenterProvider;
    this.inspirationStreamManagerProvider = inspirationStreamManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.picassoProvider = picassoProvider;
    this.bringCoachProvider = bringCoachProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.bringExoPlayerManagerProvider = bringExoPlayerManagerProvider;
    this.inspirationStreamTrackerProvider = inspirationStreamTrackerProvider;
    this.developmentModeProvider = developmentModeProvider;
  }
}
