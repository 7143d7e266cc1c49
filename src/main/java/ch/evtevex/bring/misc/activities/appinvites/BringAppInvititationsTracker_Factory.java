/*
 * Builds a BringAppInvititationsTracker by pulling a BringTrackingManager from the stored provider
 * on each get() call, so each call constructs a new tracker. No caching happens in this class, and
 * create is a static shorthand for the constructor.
 */
package ch.evtevex.bring.misc.activities.appinvites;

import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringAppInvititationsTracker_Factory
        implements Factory<BringAppInvititationsTracker> {
  private final Provider<BringTrackingManager> trackingManagerProvider;

  public BringAppInvititationsTracker_Factory(
      Provider<BringTrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public BringAppInvititationsTracker get() {
    return new BringAppInvititationsTracker(trackingManagerProvider.get());
  }

  public static BringAppInvititationsTracker_Factory create(
      Provider<BringTrackingManager> trackingManagerProvider) {
    return new BringAppInvititationsTracker_Factory(trackingManagerProvider);
  }
}
