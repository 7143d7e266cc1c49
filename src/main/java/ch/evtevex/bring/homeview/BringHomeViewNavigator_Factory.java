/*
 * Builds a BringHomeViewNavigator on demand for Dagger: the constructor stores three dependency
 * sources, and each get() call asks every source for its current instance and passes them to a new
 * navigator, so no navigator is cached here.
 */
package ch.evtevex.bring.homeview;

import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator_Factory;
import ch.evtevex.bring.tracking.dagger.BringTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHomeViewNavigator_Factory implements Factory {
  public final Provider<ExternalTrackersManager> externalTrackersManagerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  /**
   * Held by its concrete factory type rather than as a Provider, so get() must cast what it
   * returns to the creator type.
   */
  public final BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider;

  public BringHomeViewNavigator_Factory(
      BringTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory externalTrackersManagerProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider) {
    this.externalTrackersManagerProvider = externalTrackersManagerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
  }

  @Override
  public final Object get() {
    // Arguments are fetched in constructor order: trackers manager, analytics tracker, then
    // share-text creator.
    return new BringHomeViewNavigator(externalTrackersManagerProvider.get(), firebaseAnalyticsTrackerProvider.get(), (BringShareTextWithDeeplinkCreator) deeplinkCreatorProvider.get());
  }
}
