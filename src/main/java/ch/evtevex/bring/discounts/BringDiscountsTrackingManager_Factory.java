/*
 * Builds a BringDiscountsTrackingManager on each get from four providers: the sponsored product
 * tracking manager, the provider configuration local store, the tracking dispatcher and the user
 * behaviour tracker. BringDiscountsManager_Factory holds this class directly, not behind a
 * Provider, and casts the Object that get returns.
 */
package ch.evtevex.bring.discounts;

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager;
import ch.evtevex.bring.discounts.rest.BringProviderConfigurationLocalStore;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDiscountsTrackingManager_Factory implements Factory {
  public final Provider<BringSponsoredProductTrackingManager> sponsoredProductTrackingManagerProvider;

  public final Provider<BringProviderConfigurationLocalStore> discountsProviderLocalStoreProvider;

  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  public BringDiscountsTrackingManager_Factory(
      Provider<BringSponsoredProductTrackingManager> sponsoredProductTrackingManagerProvider,
      Provider<BringProviderConfigurationLocalStore> discountsProviderLocalStoreProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider) {
    this.sponsoredProductTrackingManagerProvider = sponsoredProductTrackingManagerProvider;
    this.discountsProviderLocalStoreProvider = discountsProviderLocalStoreProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  @Override
  public final Object get() {
    // The providers are asked once each, left to right, in the order written, which must follow
    // the manager's constructor. Nothing is cached here, so every call returns a new manager.
    return new BringDiscountsTrackingManager(sponsoredProductTrackingManagerProvider.get(), discountsProviderLocalStoreProvider.get(), trackingDispatcherProvider.get(), userBehaviourTrackerProvider.get());
  }
}
