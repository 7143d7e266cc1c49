/*
 * Dagger factory that produces a new BringTemplateTracker on each get from three sources: a
 * Firebase analytics tracker, a user-behaviour tracker, and a BringTemplateTrackingManager built
 * by its own factory. Each get asks every provider again, so dependencies are shared only as far
 * as those providers share them.
 */
package ch.evtevex.bring.templates;

import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTemplateTracker_Factory implements Factory {
  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  public final BringTemplateTrackingManager_Factory bringTemplateTrackingManagerProvider;

  /**
   * userBehaviourTrackerProvider arrives as a raw Provider and is stored without a check. Its
   * value must be a BringUserBehaviourTracking, or the implicit cast in get throws a
   * ClassCastException.
   */
  public BringTemplateTracker_Factory(
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      Provider userBehaviourTrackerProvider,
      BringTemplateTrackingManager_Factory bringTemplateTrackingManagerProvider) {
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.bringTemplateTrackingManagerProvider = bringTemplateTrackingManagerProvider;
  }

  @Override
  public final Object get() {
    return new BringTemplateTracker(firebaseAnalyticsTrackerProvider.get(), userBehaviourTrackerProvider.get(), (BringTemplateTrackingManager) bringTemplateTrackingManagerProvider.get());
  }
}
