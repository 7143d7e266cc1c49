/*
 * Builds a new ScreenTracker on each get() call, giving it the FirebaseAnalytics instance returned
 * by the stored provider.
 */
package ch.evtevex.common.tracking.tracker;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenTracker_Factory implements Factory {
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ScreenTracker_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public final Object get() {
    return new ScreenTracker(firebaseAnalyticsProvider.get());
  }
}
