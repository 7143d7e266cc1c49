package ch.evtevex.bring.inspirations.ui.common;

import ch.evtevex.bring.templates.BringTemplateTracker;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.external.BringExternalTrackersManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringInspirationStreamTracker_Factory implements Factory {
  public final Provider<BringTemplateTracker> templateTrackerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringTrackingManager> trackingManagerProvider;

  public final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  public final Provider<BringExternalTrackersManager> externalTrackersManagerProvider;

  public BringInspirationStreamTracker_Factory(
      Provider<BringTemplateTracker> templateTrackerProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringTrackingManager> trackingManagerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<BringExternalTrackersManager> externalTrackersManagerProvider) {
    this.templateTrackerProvider = templateTrackerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.externalTrackersManagerProvider = externalTrackersManagerProvider;
  }

  @Override
  public Object get() {
    return new BringInspirationStreamTracker(templateTrackerProvider.get(), firebaseAnalyticsTrackerProvider.get(), trackingManagerProvider.get(), userBehaviourTrackerProvider.get(), externalTrackersManagerProvider.get());
  }
}
