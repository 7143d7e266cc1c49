/*
 * Provides a BringGoogleAnalyticsTracker built by BringApplicationModule from the application
 * object and a BringFirebaseAnalyticsTracker. get resolves both providers on every call and
 * forwards them to the static providesBringGoogleAnalyticsTracker. That method throws a
 * NullPointerException if the module returns null. Nothing is cached in this class, so
 * single-instance behaviour can only come from scoping applied around this factory.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesBringGoogleAnalyticsTrackerFactory implements Factory<BringGoogleAnalyticsTracker> {
  private final Provider<BringApplication> bringApplicationProvider;

  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public BringApplicationModule_ProvidesBringGoogleAnalyticsTrackerFactory(
      Provider<BringApplication> bringApplicationProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.bringApplicationProvider = bringApplicationProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public BringGoogleAnalyticsTracker get() {
    // The application is resolved before the Firebase tracker, and both are fetched from their
    // providers again on each call.
    return providesBringGoogleAnalyticsTracker(bringApplicationProvider.get(), firebaseAnalyticsTrackerProvider.get());
  }

  public static BringApplicationModule_ProvidesBringGoogleAnalyticsTrackerFactory create(
      Provider<BringApplication> bringApplicationProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    return new BringApplicationModule_ProvidesBringGoogleAnalyticsTrackerFactory(bringApplicationProvider, firebaseAnalyticsTrackerProvider);
  }

  public static BringGoogleAnalyticsTracker providesBringGoogleAnalyticsTracker(
      BringApplication bringApplication, BringFirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    // The null check covers only the tracker the module returns, not the two arguments.
    return Preconditions.checkNotNull(BringApplicationModule.providesBringGoogleAnalyticsTracker(bringApplication, firebaseAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
