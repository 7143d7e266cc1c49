/*
 * Creates BringConnectMoreFilterPresenter instances by calling its constructor with a tracking
 * object and a manager, each drawn from a Provider at the moment get() runs.
 */
package ch.evtevex.bring.connect.ui.filter;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringConnectMoreFilterPresenter_Factory implements Factory<BringConnectMoreFilterPresenter> {
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;

  public BringConnectMoreFilterPresenter_Factory(
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider) {
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
  }

  @Override
  public BringConnectMoreFilterPresenter get() {
    // A new presenter is constructed on each call. The argument order, tracking then manager,
    // follows the presenter's constructor.
    return new BringConnectMoreFilterPresenter(connectTrackingProvider.get(), connectManagerProvider.get());
  }

  /**
   * A static shortcut that only wraps the two providers; no lookups happen until get() is called.
   */
  public static BringConnectMoreFilterPresenter_Factory create(
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider) {
    return new BringConnectMoreFilterPresenter_Factory(connectTrackingProvider, connectManagerProvider);
  }
}
