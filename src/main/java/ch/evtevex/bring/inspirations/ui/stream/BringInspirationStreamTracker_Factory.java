/*
 * Creates a BringInspirationStreamTracker by calling its constructor directly with values from
 * four providers: template tracking, Google Analytics, the tracking manager and user-behaviour
 * tracking. No module method sits in between. No null check is needed on the result, since a
 * constructor call cannot yield null.
 */
package ch.evtevex.bring.inspirations.ui.stream;

import ch.evtevex.bring.templates.BringTemplateTracker;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringInspirationStreamTracker_Factory implements Factory<BringInspirationStreamTracker> {
  @Override
  public BringInspirationStreamTracker get() {
    // Resolves each provider once per get(), so every call builds a new tracker. The arguments
    // follow the constructor's parameter order.
    return new BringInspirationStreamTracker(templateTrackerProvider.get(), googleAnalyticsTrackerProvider.get(), trackingManagerProvider.get(), userBehaviourTrackerProvider.get());
  }

  public static BringInspirationStreamTracker_Factory create(
      Provider<BringTemplateTracker> templateTrackerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringTrackingManager> trackingManagerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    return new BringInspirationStreamTracker_Factory(templateTrackerProvider, googleAnalyticsTrackerProvider, trackingManagerProvider, userBehaviourTrackerProvider);
  }

  private final Provider<BringTemplateTracker> templateTrackerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringTrackingManager> trackingManagerProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  /**
   * Public, unlike some sibling factories here, so the factory can be built either through create
   * or directly; both only store the providers.
   */
  public BringInspirationStreamTracker_Factory(
      Provider<BringTemplateTracker> templateTrackerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringTrackingManager> trackingManagerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.templateTrackerProvider = templateTrackerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }
}
