package ch.evtevex.bring.offers.manager;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.external.BringExternalTrackersManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringOffersTrackingManager_Factory implements Factory<BringOffersTrackingManager> {
  public final Provider<BringOffersImplementationDecider.OffersAPI> offersApiProvider;

  public final Provider<BringOffersManager> offersManagerProvider;

  public final Provider<BringOffersTrackingHandler> offersTrackingHandlerProvider;

  public final Provider<BringTrackingManager> trackingManagerProvider;

  public final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringExternalTrackersManager> externalTrackersManagerProvider;

  public BringOffersTrackingManager_Factory(
      Provider<BringOffersImplementationDecider.OffersAPI> offersApiProvider,
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringOffersTrackingHandler> offersTrackingHandlerProvider,
      Provider<BringTrackingManager> trackingManagerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringExternalTrackersManager> externalTrackersManagerProvider) {
    this.offersApiProvider = offersApiProvider;
    this.offersManagerProvider = offersManagerProvider;
    this.offersTrackingHandlerProvider = offersTrackingHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.externalTrackersManagerProvider = externalTrackersManagerProvider;
  }

  @Override
  public BringOffersTrackingManager get() {
    return new BringOffersTrackingManager(offersApiProvider.get(), offersManagerProvider.get(), offersTrackingHandlerProvider.get(), trackingManagerProvider.get(), userBehaviourTrackerProvider.get(), crashReportingProvider.get(), firebaseAnalyticsTrackerProvider.get(), externalTrackersManagerProvider.get());
  }
}
