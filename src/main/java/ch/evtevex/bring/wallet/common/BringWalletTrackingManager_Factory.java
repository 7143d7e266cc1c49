/*
 * Dagger factory that creates a BringWalletTrackingManager. It combines the user-behaviour
 * tracker, a tracking manager and a voucher-ad tracker, and constructs a new manager on each
 * get().
 */
package ch.evtevex.bring.wallet.common;

import ch.evtevex.bring.core.tracking.BringVoucherAdTracker;
import ch.evtevex.bring.core.tracking.BringVoucherAdTracker_Factory;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringWalletTrackingManager_Factory implements Factory<BringWalletTrackingManager> {
  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  public final Provider<TrackingManager> trackingManagerProvider;

  public final BringVoucherAdTracker_Factory voucherAdTrackerProvider;

  /**
   * trackingManagerProvider is a DelegateFactory, so its delegate has to be set before the first
   * get(). The voucher-ad source is the concrete generated factory.
   */
  public BringWalletTrackingManager_Factory(
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
      DelegateFactory trackingManagerProvider,
      BringVoucherAdTracker_Factory voucherAdTrackerProvider) {
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.voucherAdTrackerProvider = voucherAdTrackerProvider;
  }

  @Override
  public BringWalletTrackingManager get() {
    // The voucher-ad factory's result is cast to BringVoucherAdTracker. The three values are
    // passed in constructor order.
    return new BringWalletTrackingManager(userBehaviourTrackerProvider.get(), trackingManagerProvider.get(), (BringVoucherAdTracker) voucherAdTrackerProvider.get());
  }
}
