/*
 * Produces a BringConnectTracking by resolving five providers and passing the results to the
 * module's providesBringConnectTracking method. These are the Google Analytics tracker, the screen
 * tracker, the connect partner, the tracking manager and the Firebase tracker. Resolution is
 * deferred until get(), and each call runs the module method anew without caching. The module's
 * result is checked for null on the way out, so a null return fails here with a
 * NullPointerException instead of being injected.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.tracking.BringScreenTracker;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvidesBringConnectTrackingFactory implements Factory<BringConnectTracking> {
  /**
   * There is one provider field per parameter of the module method, declared in the same order as
   * that method's parameters.
   */
  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringScreenTracker> screenTrackerProvider;

  private final Provider<BringConnectPartner> connectPartnerProvider;

  private final Provider<BringTrackingManager> bringTrackingManagerProvider;

  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  /**
   * Stores the providers without calling any of them, so none of the trackers is created while the
   * factory is being built.
   */
  public BringConnectModule_ProvidesBringConnectTrackingFactory(
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringScreenTracker> screenTrackerProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringTrackingManager> bringTrackingManagerProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.connectPartnerProvider = connectPartnerProvider;
    this.bringTrackingManagerProvider = bringTrackingManagerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public BringConnectTracking get() {
    // Calls each of the five providers exactly once per get(), in argument order, and delegates to
    // the static method so the null check always applies.
    return providesBringConnectTracking(googleAnalyticsTrackerProvider.get(), screenTrackerProvider.get(), connectPartnerProvider.get(), bringTrackingManagerProvider.get(), firebaseAnalyticsTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory around the same five
   * providers.
   */
  public static BringConnectModule_ProvidesBringConnectTrackingFactory create(
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringScreenTracker> screenTrackerProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringTrackingManager> bringTrackingManagerProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    return new BringConnectModule_ProvidesBringConnectTrackingFactory(googleAnalyticsTrackerProvider, screenTrackerProvider, connectPartnerProvider, bringTrackingManagerProvider, firebaseAnalyticsTrackerProvider);
  }

  /**
   * Allows the tracking object to be built from instances the caller already holds, skipping the
   * providers.
   */
  public static BringConnectTracking providesBringConnectTracking(
      BringGoogleAnalyticsTracker googleAnalyticsTracker, BringScreenTracker screenTracker,
      BringConnectPartner connectPartner, BringTrackingManager bringTrackingManager,
      BringFirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so a tracking binding is never satisfied with null.
    return Preconditions.checkNotNull(BringConnectModule.providesBringConnectTracking(googleAnalyticsTracker, screenTracker, connectPartner, bringTrackingManager, firebaseAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
