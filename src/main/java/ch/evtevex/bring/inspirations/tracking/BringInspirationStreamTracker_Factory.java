/*
 * Dagger factory for BringInspirationStreamTracker that combines template tracking, Firebase
 * Analytics, user-behaviour tracking and an inspirations tracking manager. Two dependencies arrive
 * as concrete factory classes rather than generic Provider values: the Firebase tracker factory,
 * and BringInspirationsTrackingManager_Factory, which builds the manager from its own providers.
 * Each get() constructs a new tracker.
 */
package ch.evtevex.bring.inspirations.tracking;

import ch.evtevex.bring.templates.BringTemplateTracker;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringInspirationStreamTracker_Factory implements Factory {
  public final Provider<BringTemplateTracker> templateTrackerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  /**
   * Held as the concrete factory rather than a typed Provider, so get() casts its result to
   * BringInspirationsTrackingManager.
   */
  public final BringInspirationsTrackingManager_Factory inspirationsTrackingManagerProvider;

  /**
   * The raw Provider parameters are stored in typed fields without a check, so a provider of the
   * wrong type only fails when get() passes its value to the tracker constructor.
   */
  public BringInspirationStreamTracker_Factory(Provider templateTrackerProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      Provider userBehaviourTrackerProvider,
      BringInspirationsTrackingManager_Factory inspirationsTrackingManagerProvider) {
    this.templateTrackerProvider = templateTrackerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.inspirationsTrackingManagerProvider = inspirationsTrackingManagerProvider;
  }

  @Override
  public final Object get() {
    // BringInspirationsTrackingManager_Factory.get() constructs a new manager on every call, so
    // each tracker built here gets its own manager.
    return new BringInspirationStreamTracker(templateTrackerProvider.get(), firebaseAnalyticsTrackerProvider.get(), userBehaviourTrackerProvider.get(), (BringInspirationsTrackingManager) inspirationsTrackingManagerProvider.get());
  }
}
