/*
 * Produces a BringFirebaseAnalyticsTracker by pulling a FirebaseAnalytics from its provider and
 * passing it to BringTrackingModule.providesBringFirebaseAnalyticsTracker, rejecting a null
 * result. get() resolves the dependency on each call, while the static method lets callers supply
 * the FirebaseAnalytics themselves.
 */
package ch.evtevex.bring.tracking;

import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringTrackingModule_ProvidesBringFirebaseAnalyticsTrackerFactory implements Factory<BringFirebaseAnalyticsTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public BringTrackingModule_ProvidesBringFirebaseAnalyticsTrackerFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public BringFirebaseAnalyticsTracker get() {
    return providesBringFirebaseAnalyticsTracker(firebaseAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BringTrackingModule_ProvidesBringFirebaseAnalyticsTrackerFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new BringTrackingModule_ProvidesBringFirebaseAnalyticsTrackerFactory(firebaseAnalyticsProvider);
  }

  public static BringFirebaseAnalyticsTracker providesBringFirebaseAnalyticsTracker(
      FirebaseAnalytics firebaseAnalytics) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(BringTrackingModule.providesBringFirebaseAnalyticsTracker(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
