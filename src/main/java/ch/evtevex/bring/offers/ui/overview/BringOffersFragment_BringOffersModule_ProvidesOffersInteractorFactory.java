/*
 * Builds a BringOffersInteractor from eight collaborators: the offers manager, the implementation
 * decider, location, user settings, the offers navigator, crash reporting and two trackers. get
 * pulls every one from its provider and hands them, in the declared order, to the module's
 * providesOffersInteractor, whose result must not be null. The navigator it takes is the same type
 * the navigator factories here build from a fragment or an activity. The interactor it produces is
 * one of the inputs of the presenter factory.
 */
package ch.evtevex.bring.offers.ui.overview;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider;
import ch.evtevex.bring.offers.manager.BringOffersManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringOffersFragment_BringOffersModule_ProvidesOffersInteractorFactory implements Factory<BringOffersInteractor> {
  private final Provider<BringOffersManager> offersManagerProvider;

  private final Provider<BringOffersImplementationDecider> implementationDeciderProvider;

  private final Provider<BringLocationManager> locationManagerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringOffersNavigator> navigatorProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get runs.
   */
  public BringOffersFragment_BringOffersModule_ProvidesOffersInteractorFactory(
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringOffersImplementationDecider> implementationDeciderProvider,
      Provider<BringLocationManager> locationManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringOffersNavigator> navigatorProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.offersManagerProvider = offersManagerProvider;
    this.implementationDeciderProvider = implementationDeciderProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public BringOffersInteractor get() {
    // Each call asks every provider again, in this order, and so makes a new interactor each time.
    // The parameter types all differ, so a mismatch in argument order would not compile.
    return providesOffersInteractor(offersManagerProvider.get(), implementationDeciderProvider.get(), locationManagerProvider.get(), userSettingsProvider.get(), navigatorProvider.get(), crashReportingProvider.get(), userBehaviourTrackerProvider.get(), googleAnalyticsTrackerProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing here caches the interactor it produces.
   */
  public static BringOffersFragment_BringOffersModule_ProvidesOffersInteractorFactory create(
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringOffersImplementationDecider> implementationDeciderProvider,
      Provider<BringLocationManager> locationManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringOffersNavigator> navigatorProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    return new BringOffersFragment_BringOffersModule_ProvidesOffersInteractorFactory(offersManagerProvider, implementationDeciderProvider, locationManagerProvider, userSettingsProvider, navigatorProvider, crashReportingProvider, userBehaviourTrackerProvider, googleAnalyticsTrackerProvider);
  }

  /**
   * Lets callers that already hold the eight objects build an interactor without providers; the
   * same null check applies as on the get path.
   */
  public static BringOffersInteractor providesOffersInteractor(BringOffersManager offersManager,
      BringOffersImplementationDecider implementationDecider, BringLocationManager locationManager,
      BringUserSettings userSettings, BringOffersNavigator navigator, BringCrashReporting crashReporting,
      BringUserBehaviourTracker userBehaviourTracker, BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    BringOffersInteractor interactor = BringOffersFragment.BringOffersModule.providesOffersInteractor(offersManager,
        implementationDecider, locationManager, userSettings, navigator, crashReporting, userBehaviourTracker,
        googleAnalyticsTracker);
    // A null returned by the module method stops here with NullPointerException rather than
    // leaving the consumer with a null interactor.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
