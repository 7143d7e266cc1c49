/*
 * Sets the trackingManager field of a BringWrapperActivity, either from the stored Provider in
 * injectMembers or from a given value through the static injectTrackingManager.
 */
package ch.evtevex.bring.activators.configurable;

import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringWrapperActivity_MembersInjector implements MembersInjector<BringWrapperActivity> {
  private final Provider<BringTrackingManager> trackingManagerProvider;

  public BringWrapperActivity_MembersInjector(Provider<BringTrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public void injectMembers(BringWrapperActivity instance) {
    // Asks the provider again on each call and overwrites the field.
    instance.trackingManager = trackingManagerProvider.get();
  }

  public static void injectTrackingManager(BringWrapperActivity instance,
      BringTrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
